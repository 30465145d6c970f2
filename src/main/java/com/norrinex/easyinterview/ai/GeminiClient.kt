/*
 * Turns interview questions, images and mock-interview turns into Gemini generateContent calls and
 * turns the replies into plain text, scores or next questions. Every public call builds its body
 * with request(), which adds a system prompt rebuilt on each call plus any earlier user/model
 * turns. It then sends the body through post(), which opens the connection and throws on a non-2xx
 * status. generate() reads one whole reply, while generateAnswerStream() reads the server-sent
 * event stream line by line; textOf() pulls the text out of either. Errors come back as readable
 * warning text instead of exceptions, but generate() and generateAnswerStream() rethrow coroutine
 * cancellation.
 */
package com.norrinex.easyinterview.ai

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.norrinex.easyinterview.storage.LocalStore
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Client of the Gemini REST API. The base URL and API key are read from the store on every call
 * ("gemini_base_url", "gemini_api_key"), and every prompt carries the stored resume, company,
 * job description, extra context and answer style.
 */
class GeminiClient(private val store: LocalStore) {

    /**
     * These are the scores as parsed from the model's JSON. A missing number becomes 0.0 and a
     * missing list becomes empty, so a failed scoring shows as all zeros with the reason in
     * improvements.
     */
    data class AnswerScore(
        val overall: Double,
        val clarity: Double,
        val confidence: Double,
        val structure: Double,
        val strengths: List<String>,
        val improvements: List<String>,
    )

    /**
     * difficulty is whatever string the model sent. It falls back to the starting difficulty when
     * that string is blank or the reply is not JSON.
     */
    data class MockQuestion(val question: String, val difficulty: String, val isFollowUp: Boolean)

    /** Streams the answer to [question]; [onToken] gets each piece, the whole text is returned. */
    suspend fun generateAnswerStream(
        question: String,
        history: List<Pair<String, String>>,
        onToken: suspend (String) -> Unit,
    ): String {
        /**
         * Collects every piece, including any failure text, so the returned string equals
         * everything onToken received, in the same order.
         */
        val answer = StringBuilder()
        try {
            // The HTTP call runs inside the flow, so flowOn moves connecting and reading to the IO
            // dispatcher. collect, and with it onToken, stays in the caller's context.
            flow {
                val conn = post("streamGenerateContent?alt=sse", request(question, history))
                conn.inputStream.bufferedReader().useLines { lines ->
                    for (line in lines) {
                        // In server-sent events only lines starting with "data:" carry a JSON
                        // chunk, so blank separators and other fields are skipped. Each chunk
                        // holds the next slice of text, not the whole answer so far.
                        if (line.startsWith("data:")) emit(textOf(JSONObject(line.removePrefix("data:").trim())))
                    }
                }
            }.flowOn(Dispatchers.IO).collect { piece ->
                answer.append(piece)
                onToken(piece)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller stops the stream instead of appending a
            // warning to the answer.
            throw e
        } catch (e: Exception) {
            // A failure midway keeps the text already streamed and appends the warning after it.
            // For example, "Hello" is followed by "⚠️ The AI could not answer: HTTP 500".
            val failure = failureText(e)
            answer.append(failure)
            onToken(failure)
        }
        return answer.toString()
    }

    /**
     * A single answer with no earlier turns and no streaming; errors come back as the warning
     * text.
     */
    suspend fun generateAnswer(question: String): String =
        generate(request(question)).getOrElse { failureText(it) }

    suspend fun analyzeImage(base64: String, mimeType: String): String {
        // One user turn with two parts, the instruction and the image as inline base64 data, so
        // the model reads them together.
        val parts = JSONArray()
            .put(JSONObject().put("text", "This screenshot was taken during a job interview. Find the question or task in it and answer it."))
            .put(JSONObject().put("inline_data", JSONObject().put("mime_type", mimeType).put("data", base64)))
        return generate(request(parts = parts)).getOrElse { failureText(it) }
    }

    /**
     * Reads the whole image into memory on the IO dispatcher. If the resolver returns no stream,
     * the !! throws and, like any read error, ends in the catch, which returns a message instead
     * of throwing.
     */
    suspend fun analyzeImage(context: Context, uri: Uri): String = try {
        val bytes = withContext(Dispatchers.IO) { context.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
        // NO_WRAP keeps the base64 on a single line, with no line breaks inside the JSON string.
        // An unknown MIME type is sent as image/png.
        analyzeImage(Base64.encodeToString(bytes, Base64.NO_WRAP), context.contentResolver.getType(uri) ?: "image/png")
    } catch (e: Exception) {
        "Image analysis failed: ${e.message}"
    }

    /**
     * Only looks for a Markdown fence, which the system prompt asks the model to put around code.
     */
    fun containsCode(text: String): Boolean = text.contains("```")

    /**
     * Text counts as a question if it ends with "?", starts with a QUESTION_STARTS word followed
     * by a space, or contains a request phrase. "what is kotlin" matches by its start and "Tell me
     * about yourself." by its phrase. "Whatever works" does not match, because "what" must be
     * followed by a space.
     */
    fun isQuestion(text: String): Boolean {
        val t = text.trim().lowercase()
        return t.endsWith("?") || QUESTION_STARTS.any { t.startsWith("$it ") } ||
            REQUEST_PHRASES.any { t.contains(it) }
    }

    fun isCodeQuestion(text: String): Boolean {
        val t = text.lowercase()
        // Word boundaries keep partial words out. "How do you reverse a string?" matches, but "Any
        // strings attached?" does not, because "strings" is not "string".
        return isQuestion(t) && CODE_WORDS.containsMatchIn(t)
    }

    suspend fun scoreAnswer(question: String, answer: String, jobTitle: String): AnswerScore {
        // Typed text goes in after trimIndent: a line break in it would stop the indent being trimmed.
        val prompt = """
            Score this answer from a mock interview for the role "$jobTitle".
            Reply with JSON only: {"overall": 0-10, "clarity": 0-10, "confidence": 0-10, "structure": 0-10, "strengths": [strings], "improvements": [strings]}
        """.trimIndent() + "\nQuestion: $question\nAnswer: $answer"
        // A failed call is turned into warning text here and then goes through the same parsing as
        // a real reply.
        val reply = generate(request(prompt, json = true)).getOrElse { failureText(it) }
        // When the reply holds no parsable JSON object, the score is all zeros and the raw reply
        // is shown as the only improvement.
        val json = jsonIn(reply)
            ?: return AnswerScore(0.0, 0.0, 0.0, 0.0, emptyList(), listOf("Could not score this answer: $reply"))
        // A missing array gives an empty list, and optString turns non-string entries into
        // strings.
        fun list(key: String) = json.optJSONArray(key)?.let { a -> List(a.length()) { a.optString(it) } } ?: emptyList()
        return AnswerScore(
            overall = json.optDouble("overall", 0.0),
            clarity = json.optDouble("clarity", 0.0),
            confidence = json.optDouble("confidence", 0.0),
            structure = json.optDouble("structure", 0.0),
            strengths = list("strengths"),
            improvements = list("improvements"),
        )
    }

    /** The next mock question; it adapts its difficulty to the scores of [previousQA]. */
    suspend fun generateNextMockQuestion(
        jobTitle: String,
        techStacks: List<String>,
        interviewType: String,
        startingDifficulty: String,
        previousQA: List<Triple<String, String, Double?>>,
        seniority: String,
        platform: String,
        language: String,
    ): MockQuestion {
        // Numbers the earlier turns from 1. A blank, unscored answer gives "Q1: …", then "A1: (no
        // answer)" and "Score1: unscored" on separate lines, and the model uses the scores to pick
        // the next difficulty.
        val earlier = previousQA.mapIndexed { i, (q, a, score) ->
            "Q${i + 1}: $q\nA${i + 1}: ${a.ifBlank { "(no answer)" }}\nScore${i + 1}: ${score ?: "unscored"}"
        }.joinToString("\n")
        // The prompt only states the thresholds (8 and 5) and the JSON shape. The difficulty
        // change itself is left to the model and is not computed here.
        val prompt = """
            You are interviewing a $seniority candidate for the role "$jobTitle" ($platform).
            Job title: $jobTitle
            Tech stack: ${techStacks.joinToString(", ")}
            Interview type: $interviewType
            Seniority: $seniority
            Platform: $platform
            Language: $language
            Starting difficulty: $startingDifficulty
            Ask the next question in $language. Raise the difficulty after strong answers (score 8 or more), lower it or ask a follow-up after weak ones (below 5).
            Reply with JSON only: {"question": string, "difficulty": "easy"|"medium"|"hard", "isFollowUp": boolean}
            Earlier questions: ${previousQA.size}
        """.trimIndent() + "\n" + earlier
        // On a failed call the warning becomes the question text at the starting difficulty, so
        // the screen still has a question to show.
        val reply = generate(request(prompt, json = true)).getOrElse { return MockQuestion(failureText(it), startingDifficulty, false) }
        // A reply with no JSON object is used whole as the question. A JSON reply with a blank
        // "question" field also falls back to the raw reply.
        val json = jsonIn(reply) ?: return MockQuestion(reply.trim(), startingDifficulty, false)
        return MockQuestion(
            question = json.optString("question").ifBlank { reply.trim() },
            difficulty = json.optString("difficulty").ifBlank { startingDifficulty },
            isFollowUp = json.optBoolean("isFollowUp", false),
        )
    }

    // ── Requests ──────────────────────────────────────────────────────────────

    private fun systemPrompt(): String = buildString {
        // Rebuilt on every request, so changes made in Settings take effect on the next call
        // without recreating the client.
        append("You help a candidate answer job interview questions in real time. Answer in the first person, ready to be said aloud.\n")
        val style = store.getString("answer_style") ?: "natural"
        append("Answer style: ").append(style).append(" - ")
        // An unknown stored style is still named but gets the natural description. For example,
        // "brief" gives "Answer style: brief - conversational, a few sentences".
        append(STYLES[style] ?: STYLES.getValue("natural")).append('\n')
        append("Put code in ``` fences.\n")
        // Missing or blank context fields are left out entirely rather than sent as empty labels.
        for ((key, label) in CONTEXT_KEYS) {
            val value = store.getString(key)
            if (!value.isNullOrBlank()) append(label).append(": ").append(value).append('\n')
        }
    }

    /**
     * Callers pass either text or a ready-made parts array, which by default wraps text. json =
     * true adds a generationConfig asking for an application/json reply.
     */
    private fun request(
        text: String? = null,
        history: List<Pair<String, String>> = emptyList(),
        parts: JSONArray = JSONArray().put(JSONObject().put("text", text)),
        json: Boolean = false,
    ): JSONObject {
        val contents = JSONArray()
        // History becomes alternating turns before the new one. For history [(q1, a1)] and
        // question q2, the contents are user q1, model a1, user q2.
        for ((question, answer) in history) {
            contents.put(turn("user", JSONArray().put(JSONObject().put("text", question))))
            contents.put(turn("model", JSONArray().put(JSONObject().put("text", answer))))
        }
        contents.put(turn("user", parts))
        return JSONObject()
            .put("systemInstruction", JSONObject().put("parts", JSONArray().put(JSONObject().put("text", systemPrompt()))))
            .put("contents", contents)
            .apply { if (json) put("generationConfig", JSONObject().put("responseMimeType", "application/json")) }
    }

    private fun turn(role: String, parts: JSONArray) = JSONObject().put("role", role).put("parts", parts)

    /**
     * Blocking network I/O runs on the IO dispatcher. Any error other than cancellation, including
     * the HTTP errors thrown by post(), becomes a failed Result.
     */
    private suspend fun generate(body: JSONObject): Result<String> = withContext(Dispatchers.IO) {
        try {
            val conn = post("generateContent", body)
            Result.success(textOf(JSONObject(conn.inputStream.bufferedReader().use { it.readText() })))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends the body and checks the status before returning, so callers only ever get a connection
     * whose input stream holds a successful reply. The URL is <base>/models/<MODEL>:<method> with
     * trailing slashes removed from the base, and a method such as "streamGenerateContent?alt=sse"
     * carries its own query string.
     */
    private fun post(method: String, body: JSONObject): HttpURLConnection {
        val base = store.getString("gemini_base_url")?.ifBlank { null } ?: DEFAULT_BASE_URL
        val conn = URL("${base.trimEnd('/')}/models/$MODEL:$method").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/json")
        // A missing key is sent as an empty header value; the call is still made.
        conn.setRequestProperty("x-goog-api-key", store.getString("gemini_api_key") ?: "")
        conn.doOutput = true
        // Allows 15 s to connect and 60 s per blocking read, so a stream can run longer than 60 s
        // in total as long as data keeps arriving.
        conn.connectTimeout = 15000
        conn.readTimeout = 60000
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        if (conn.responseCode !in 200..299) {
            // The error body is cut to 200 characters. With no body, trim leaves just "HTTP 500".
            val detail = conn.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
            throw IllegalStateException("HTTP ${conn.responseCode} ${detail.take(200)}".trim())
        }
        return conn
    }

    private fun textOf(response: JSONObject): String {
        // Only the first candidate is read. A reply missing candidates, content or parts gives an
        // empty string, not an error.
        val parts = response.optJSONArray("candidates")?.optJSONObject(0)?.optJSONObject("content")?.optJSONArray("parts")
            ?: return ""
        // Joins the text of all parts with no separator; parts without text add nothing.
        return (0 until parts.length()).joinToString("") { parts.optJSONObject(it)?.optString("text").orEmpty() }
    }

    private fun jsonIn(reply: String): JSONObject? {
        // Takes the span from the first { to the last }, so prose or fences around the object are
        // ignored. For example, Here: {"a":1} ok parses as {"a":1}.
        val start = reply.indexOf('{')
        val end = reply.lastIndexOf('}')
        if (start < 0 || end <= start) return null
        return try { JSONObject(reply.substring(start, end + 1)) } catch (e: Exception) { null }
    }

    /**
     * Falls back to the exception's class name when it has no message.
     */
    private fun failureText(e: Throwable): String = "⚠️ The AI could not answer: ${e.message ?: e.javaClass.simpleName}"

    private companion object {
        const val DEFAULT_BASE_URL = "https://generativelanguage.googleapis.com/v1beta"
        const val MODEL = "gemini-2.0-flash"
        /**
         * These are the store keys and the labels they get in the system prompt, in this order.
         */
        val CONTEXT_KEYS = listOf(
            "company_name" to "Company",
            "job_description" to "Job description",
            "resume" to "Resume",
            "extra_context" to "Extra context",
        )
        /**
         * The keys are the stored answer_style values. "natural" must stay, because getValue looks
         * it up as the fallback and would throw without it.
         */
        val STYLES = mapOf(
            "natural" to "conversational, a few sentences",
            "concise" to "two or three short sentences",
            "detailed" to "thorough, with examples",
            "star" to "Situation, Task, Action, Result",
        )
        /**
         * These are matched only as the first word of the trimmed, lowercased text, with a space
         * after it.
         */
        val QUESTION_STARTS = listOf(
            "what", "why", "how", "when", "where", "who", "which", "can", "could", "would", "do", "does",
            "did", "is", "are", "have", "has", "should", "tell", "describe", "explain", "walk",
        )
        val REQUEST_PHRASES = listOf("tell me about", "walk me through", "give me an example", "talk about")
        /**
         * This builds \b(?:code|function|…|reverse)\b, so each word, and "linked list" as a
         * phrase, must stand alone.
         */
        val CODE_WORDS = Regex(
            listOf(
                "code", "function", "implement", "algorithm", "write", "program", "complexity", "sql", "query",
                "array", "string", "linked list", "class", "method", "recursion", "sort", "reverse",
            ).joinToString("|", "\\b(?:", ")\\b")
        )
    }
}
