/*
 * Runs one form-filling session against a remote form service: it fetches a form definition,
 * decodes it from base64 JSON, walks the user field by field as the form's logic rules direct,
 * validates and stores answers, and posts them all when a thank-you screen is reached. Position is
 * kept in currentFormId, currentFieldRef and thankyouScreenRef, while answers, hidden values and
 * variables live in the shared Storage object. Forms can chain: a thank-you ref starting with
 * "redirect_" loads another form as the child of the current one, and questionLists holds the
 * precomputed field path of each form in that chain. initialize must succeed before
 * answerCurrentField, skip, back or submit have anything to work on, and every network call builds
 * and closes its own HttpClient.
 */
package br.com.jalravo.typeform

import br.com.jalravo.typeform.validator.DateValidator
import br.com.jalravo.typeform.validator.EmailValidator
import br.com.jalravo.typeform.validator.PhoneNumberValidator

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.decodeBase64String
import io.ktor.util.filter
import io.ktor.util.flattenEntries

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * One instance drives one session at a time: initialize resets all state, including the Storage
 * maps. _auth, when present, is sent as a Bearer header on requests, and renewToken writes the new
 * token into it.
 */
class Typeform(
    private val baseUrl: String,
    var _auth: Auth?,
    val appInfo: AppInfo
) {
    /**
     * Root of the form chain; later forms hang off it through child links, so findFormById,
     * compileQuestionList and back all walk from here.
     */
    private var _form: Form? = null
    /**
     * Ref of the field now shown. Navigation sets this to null whenever it sets thankyouScreenRef,
     * and the reverse, so a non-null value means a field is current.
     */
    private var currentFieldRef: String? = null
    /**
     * Id of the form in the chain that currentFieldRef belongs to; it moves to a child form on a
     * redirect and back to the parent in back().
     */
    private var currentFormId: String? = null
    private var thankyouScreenRef: String? = null

    /**
     * Per form id, the upload URL that came with that form's response, read by
     * generatePresignedUploadUrl.
     */
    private val generateUrlMap = mutableMapOf<String, String>()
    /**
     * Per form id, the first field the user sees: the target of the form's hidden-logic jump, or
     * else its first field. compileQuestionList starts each path here, and canGoBack stops at the
     * root form's entry.
     */
    private val initialFieldRefMap = mutableMapOf<String, String>()
    /**
     * One path of field refs per loaded form, kept in chain order; currentFieldIndex and
     * numberOfQuestions add up sizes across it, so that order matters.
     */
    private val questionLists = mutableListOf<QuestionList>()

    /**
     * Decoder for form definitions: unknown keys are ignored and polymorphic types read their type
     * name from the "class" key.
     */
    private val jsonDecoder = Json {
        ignoreUnknownKeys = true
        allowTrailingComma = true
        allowStructuredMapKeys = true
        classDiscriminator = "class"
    }

    /**
     * Statuses in this list are treated as an expired token: the request is retried only after
     * renewToken returns 200.
     */
    private val invalidTokenCodes = listOf(498, 511)

    val form: Form?
        get() = this._form

    /**
     * Returns the decoded body for any status below 400, null on 404 or when token renewal does
     * not return 200, and throws for any other status from 400 up.
     */
    @Throws(Exception::class)
    suspend fun getFormResponseById(formId: String): FormResponse? {
        val client = HttpClient(Platform.defaultPlatformEngine) {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
        return try {
            // The Authorization header is added only when _auth is set; otherwise the request goes
            // out without it.
            val response = client.get("${baseUrl}/form/$formId") {
                headers {
                    _auth?.let { append(HttpHeaders.Authorization, "Bearer ${it.authToken}") }
                }
            }
            // The token-status branch must come before the 400-and-up range, because both listed
            // codes fall inside that range and would otherwise throw.
            when (response.status.value) {
                in invalidTokenCodes -> {
                    val newTokenStatus = renewToken()
                    if (newTokenStatus == 200) {
                        // Retried with the renewed token; the recursive call builds its own
                        // client, and this one is still closed by the finally block.
                        return getFormResponseById(formId)
                    } else {
                        return null
                    }
                }

                404 -> {
                    return null
                }

                in 400..Int.MAX_VALUE -> {
                    throw Exception("HTTP status code: ${response.status.value}")
                }

                else -> {
                    // The content negotiation plugin decodes the JSON body into FormResponse,
                    // ignoring unknown keys.
                    response.body()
                }
            }
        } finally {
            // Runs on every exit from the try, including the early returns and the thrown
            // exception.
            client.close()
        }

    }

    /**
     * Resets every piece of session state, seeds hidden values and variables, runs hidden logic
     * and picks the starting field, then builds the question paths. The code shown always returns
     * true.
     */
    private fun initializeForm(form: Form, inputHiddenVariables: Map<String, String>): Boolean {
        this._form = form
        this.currentFormId = form.id
        this.initialFieldRefMap.clear()
        this.generateUrlMap.clear()
        this.currentFieldRef = null
        this.thankyouScreenRef = null
        // Clearing the shared maps drops answers and variables from any earlier session, so submit
        // sends only what this session collects.
        Storage.hidden.clear()
        Storage.answers.clear()
        Storage.variables.clear()
        Storage.originalVariables.clear()
        Storage.lastFieldRefs.clear()
        this.questionLists.clear()
        inputHiddenVariables.forEach { (key, value) ->
            Storage.hidden[key] = value
        }
        // Starting values of the form's variables, kept per form id so runLogic can put a variable
        // back when the condition of its SET action stops holding.
        val originalVariables: MutableMap<String, JsonElement> = mutableMapOf()
        form.variables?.forEach { (key, value) ->
            Storage.variables[key] = value
            originalVariables[key] = value
        }
        Storage.originalVariables[form.id] = originalVariables
        // Hidden logic (rules with no field ref) runs before any field is shown; it may jump
        // straight to a field or to a thank-you screen, and it may set variables because
        // doSetVariables is true.
        var jump = runLogic(form, null, true)
        if (jump is FieldJump) {
            this.currentFieldRef = jump.ref
            this.initialFieldRefMap[form.id] = jump.ref
        } else if (jump is ThankyouScreenJump) {
            if (this.currentFieldRef != null) {
                Storage.lastFieldRefs[form.id] = this.currentFieldRef!!
            }
            // Only the thank-you screen stays current; no field is shown.
            this.currentFieldRef = null
            this.thankyouScreenRef = jump.ref
        }
        // With no jump, the session starts at the form's first field. A form without fields gets
        // no initial ref, so canGoBack stays false and compileQuestionList builds no path for it.
        if (this.thankyouScreenRef == null && this.currentFieldRef == null) {
            this.currentFieldRef = form.fields?.firstOrNull()?.ref
            if (this.currentFieldRef != null) {
                this.initialFieldRefMap[form.id] = this.currentFieldRef!!
            }
        }
        // Paths are built last because they start from the initial ref set just above.
        compileQuestionList()
        return true
    }

    /**
     * Rebuilds questionLists by walking each form in the chain from its initial field, following
     * field logic or else the next declared field. A walk ends at a thank-you jump, after the last
     * field, or at a jump to a field at or before the current position, which keeps the loop from
     * cycling. Example: fields a, b, c where a's logic jumps to c gives the path [a, c]. It is
     * called again after each answer because logic results depend on stored answers.
     */
    private fun compileQuestionList() {
        this.questionLists.clear()
        var tempForm = this._form
        while (tempForm != null) {
            // break here leaves the outer while loop, so a form with no initial ref or no fields
            // also stops paths from being built for any form after it.
            var tempFieldRef = this.initialFieldRefMap[tempForm.id] ?: break
            val fields = tempForm.fields ?: break
            val fieldRefList = mutableListOf<String>()
            fieldRefList.add(tempFieldRef)
            do {
                val currentFieldIndex = fields.indexOfFirst { it.ref == tempFieldRef }
                // doSetVariables is false, so walking the path never changes Storage.variables.
                val jump = runLogic(tempForm, tempFieldRef, false)
                val nextFieldRef = when (jump) {
                    is FieldJump -> {
                        val nextFieldIndex = fields.indexOfFirst { it.ref == jump.ref }
                        // A backward jump, a jump to the same field, or a jump to a ref that is
                        // not among the fields (index -1) all end the path.
                        if (nextFieldIndex <= currentFieldIndex) {
                            break
                        }
                        jump.ref
                    }

                    is ThankyouScreenJump -> {
                        break
                    }

                    else -> {
                        // With no matching logic, the path follows declaration order: from index 1
                        // of 3 fields it goes to index 2, and from index 2 it stops.
                        if (currentFieldIndex + 1 < fields.size) {
                            fields[currentFieldIndex + 1].ref
                        } else {
                            break
                        }
                    }
                }
                fieldRefList.add(nextFieldRef)
                tempFieldRef = nextFieldRef
            } while (true)
            this.questionLists.add(QuestionList(tempForm.id, fieldRefList))
            // Moves on to the next form in the chain; null ends the walk.
            tempForm = tempForm.child
        }
    }

    /**
     * Posts the refresh token as a form-encoded body to auth.url, sending the current token as
     * Bearer. On 200 it copies the first x-auth-token header value into _auth. It returns the HTTP
     * status, or 403 without any request when no auth is set, so callers retry only on 200.
     */
    suspend fun renewToken(): Int {
        val auth = this._auth ?: return 403
        val client = HttpClient(Platform.defaultPlatformEngine) {}
        val response = try {
            client.submitForm(
                url = auth.url,
                formParameters = Parameters.build {
                    append("refreshToken", auth.refreshToken)
                }
            ) {
                headers {
                    append(HttpHeaders.Authorization, "Bearer ${auth.authToken}")
                }
            }
        } finally {
            client.close()
        }
        // The response status and headers are read after the client is closed.
        val status = response.status.value
        if (status == 200) {
            // Header names are compared in lower case because HTTP header names are
            // case-insensitive.
            val authTokenList = response.headers
                .filter { key, _ -> key.lowercase() == "x-auth-token" }
                .flattenEntries()
            val token = authTokenList.first().second
            // An empty header value leaves the old token in place.
            if (token.isNotEmpty()) {
                _auth?.authToken = token
            }
        }
        return status
    }

    /**
     * False when no form is loaded, when the current form has no initial field, while a thank-you
     * screen is shown, or on the first field of the root form. It is true on the first field of a
     * child form, where back() returns to the parent.
     */
    val canGoBack: Boolean
        get() {
            val currentFormId = this.currentFormId ?: return false
            val initialFieldRef = this.initialFieldRefMap[currentFormId] ?: return false
            val currentFieldRef = this.currentFieldRef
            if (currentFieldRef != null) {
                // The form id check limits this stop to the root form; the first field of a child
                // form can still go back.
                if (currentFieldRef == initialFieldRef && currentFormId == this._form?.id) {
                    return false
                }
            } else {
                return false
            }
            return true
        }

    /**
     * Moves one step back along the current form's path. At the start of a child form it detaches
     * that child and returns to the field the user left in the parent. Either way it returns the
     * field that is current afterwards, which is unchanged when canGoBack is false.
     */
    fun back(): Field? {
        if (this.canGoBack) {
            val currentFormId = this.currentFormId ?: return null
            val questionList = this.questionLists.find { it.formId == currentFormId }
            questionList ?: return null
            // A ref missing from the path gives -1 and is handled the same way as the first
            // position.
            val currentFieldIndex = questionList.questions.indexOf(this.currentFieldRef)
            if (currentFieldIndex > 0) {
                this.currentFieldRef = questionList.questions[currentFieldIndex - 1]
            } else {
                var tempForm = this._form
                while (tempForm != null) {
                    // Finds the parent, the form whose child is the current form.
                    if (currentFormId == tempForm.child?.id) {
                        this.currentFormId = tempForm.id
                        // The field saved in lastFieldRefs when the redirect happened becomes
                        // current again.
                        this.currentFieldRef = Storage.lastFieldRefs[tempForm.id]
                        // Cutting the link removes the child and any forms after it from the
                        // chain, so their paths disappear on the rebuild below; their answers stay
                        // in Storage.answers.
                        tempForm.child = null
                        this.generateUrlMap.remove(currentFormId)
                        this.initialFieldRefMap.remove(currentFormId)
                        this.compileQuestionList()
                        break
                    }
                    tempForm = tempForm.child
                }
            }
        }
        return this.getCurrentField()
    }

    /**
     * True unless the current field's validations mark it required; also true when no field is
     * current.
     */
    val canSkip: Boolean
        get() {
            val currentField = getCurrentField()
            val required = currentField?.validations?.required ?: false
            return !required
        }

    /**
     * Works like answerCurrentField, but removes any stored answer for the current field instead
     * of saving one, then follows logic. Reaching a thank-you screen either loads a redirect form
     * or submits. A failed submit puts the field back as current and throws, so the caller can try
     * again.
     */
    suspend fun skip(): Field? {
        val currentFormId = this.currentFormId ?: return null
        val currentFieldRef = this.currentFieldRef ?: return null
        // A statement field whose ref starts with "nogo_" ends the session: both refs are cleared
        // and null is returned without submitting.
        if (currentFieldRef.startsWith("nogo_")) {
            val currentField = getCurrentField()
            if (currentField?.type == FieldType.STATEMENT) {
                this.currentFieldRef = null
                this.thankyouScreenRef = null
                return null
            }
        }
        // A required field cannot be skipped; the same field is returned and nothing changes.
        if (!this.canSkip) {
            return getCurrentField()
        }
        // The answer is removed before the rebuild and the logic run, so both treat the field as
        // unanswered.
        this.deleteCurrentFieldAnswer()
        this.compileQuestionList()
        // When logic finds no target (for example after the last field of a form with no thank-you
        // screens), the position stays on the current field.
        val action = runLogicOnCurrentForm() ?: return this.getCurrentField()
        when (action) {
            is Either.Left -> {
                this.currentFieldRef = action.a
                this.thankyouScreenRef = null
                return this.getCurrentField()
            }

            is Either.Right -> {
                this.currentFieldRef = null
                this.thankyouScreenRef = action.b
                // A redirect ref loads the next form. lastFieldRefs records the field the user
                // left in this form, and back() later returns to it.
                val newForm = this.loadNewFormIfApplicable()
                if (newForm != null) {
                    Storage.lastFieldRefs[currentFormId] = currentFieldRef
                    return newForm
                }
                // If currentFieldRef is nil and thankyouScreenRef isn't, it means the current field is the last field
                if (!submit()) {
                    // Restores the position held before the move so a retry starts from the same
                    // field.
                    this.currentFieldRef = currentFieldRef
                    this.thankyouScreenRef = null
                    throw Exception("Ocorreu um erro ao enviar. Por favor tente novamente.")
                }
                return null
            }
        }
        return this.getCurrentField()
    }

    /**
     * Drops the stored answer for the current field in the current form; nothing happens when
     * either is unset or the form has no answers yet.
     */
    private fun deleteCurrentFieldAnswer() {
        val currentFormId = this.currentFormId ?: return
        val currentFieldRef = this.currentFieldRef ?: return
        val answerMap = Storage.answers[currentFormId]
        answerMap?.remove(currentFieldRef)
    }

    /**
     * Acts only when thankyouScreenRef starts with "redirect_". The rest of the ref, after that
     * 9-character prefix ("redirect_abc" gives "abc"), is fetched as a form id, decoded, linked as
     * child of the current form and made current. It returns that form's first field, or null when
     * there is no redirect or the response has no data; network and decoding errors propagate to
     * the caller.
     */
    @Throws(Exception::class)
    suspend fun loadNewFormIfApplicable(): Field? {
        val currentFormId = this.currentFormId ?: return null
        val thankyouScreenRef = this.thankyouScreenRef ?: return null
        if (!thankyouScreenRef.startsWith("redirect_")) {
            return null
        }
        val newFormId = thankyouScreenRef.substring(9)
        val formResponse = this.getFormResponseById(newFormId)
        val base64EncodedForm = formResponse?.data ?: return null
        val formJsonString = base64EncodedForm.decodeBase64String()
        // Cleared only once data has arrived; when null is returned above, the redirect ref stays
        // set.
        this.thankyouScreenRef = null
        val form = jsonDecoder.decodeFromString(Form.serializer(), formJsonString)
        formResponse.generateUrl?.let {
            val generateUrl = it
            this.generateUrlMap[form.id] = generateUrl
        }
        // The new form becomes the current form's child and replaces any child already linked
        // there.
        findFormById(currentFormId)?.let {
            it.child = form
        }
        this.currentFormId = form.id
        // Add variables
        form.variables?.forEach { (key, value) ->
            if (Storage.variables.containsKey(key)) {
                val jsonPrimitive = (value as? JsonPrimitive)
                val primitiveContent = jsonPrimitive?.content
                // Object or array values have no primitive content, so they never overwrite an
                // existing variable either.
                if (!primitiveContent.isNullOrEmpty()) { // only overwrite existing variables with non-empty values
                    Storage.variables[key] = value
                }
            } else {
                Storage.variables[key] = value
            }
        }
        // The snapshot is taken after the merge, so the child's originals include values carried
        // over from the parent; runLogic restores variables to these.
        val originalVariables: MutableMap<String, JsonElement> = mutableMapOf()
        Storage.variables.forEach {
            originalVariables[it.key] = it.value
        }
        Storage.originalVariables[form.id] = originalVariables
        // Check for form immediate jump
        val jump = runLogic(form, null, true)
        if (jump is FieldJump) {
            this.currentFieldRef = jump.ref
            this.initialFieldRefMap[form.id] = jump.ref
        } else if (jump is ThankyouScreenJump) {
            if (this.currentFieldRef != null) {
                Storage.lastFieldRefs[form.id] = this.currentFieldRef!!
            }
            this.currentFieldRef = null
            this.thankyouScreenRef = jump.ref
        }
        // With no jump, the new form starts at its first field, as in initializeForm.
        if (this.thankyouScreenRef == null && this.currentFieldRef == null) {
            this.currentFieldRef = form.fields?.firstOrNull()?.ref
            if (this.currentFieldRef != null) {
                this.initialFieldRefMap[form.id] = this.currentFieldRef!!
            }
        }
        // Compile question list
        this.compileQuestionList()
        return this.getCurrentField()
    }

    /**
     * Walks the chain from the root and returns the form with a matching id, or null when no form
     * in the chain has it.
     */
    private fun findFormById(formId: String?): Form? {
        if (formId == _form?.id) {
            return _form
        }
        var tempForm = _form?.child
        while (tempForm != null) {
            if (formId == tempForm.id) {
                return tempForm
            }
            tempForm = tempForm.child
        }
        return null
    }

    /**
     * Builds a display copy of the field, with Tokenizer filling tokens in its title and
     * description for the given form, and a button visibility mode picked by field type. A field
     * without a type is handled as short text.
     */
    private fun getFieldByRef(fieldRef: String, formId: String?): Field? {
        val form = findFormById(formId) ?: return null
        val field = form.fields?.find { it.ref == fieldRef } ?: return null
        val buttonVisibilityMode = when (field.type ?: FieldType.SHORT_TEXT) {
            FieldType.SHORT_TEXT -> {
                // Short text fields whose ref starts with "vehicle" show the button only after
                // interaction, like the choice types below.
                if (field.ref.startsWith("vehicle")) {
                    ButtonVisibilityMode.VISIBLE_AFTER_INTERACTION
                } else {
                    ButtonVisibilityMode.ALWAYS_VISIBLE
                }
            }

            FieldType.LONG_TEXT,
            FieldType.FILE_UPLOAD,
            FieldType.DATE,
            FieldType.EMAIL,
            FieldType.NUMBER,
            FieldType.STATEMENT,
            FieldType.PHONE_NUMBER -> {
                ButtonVisibilityMode.ALWAYS_VISIBLE
            }

            FieldType.DROPDOWN,
            FieldType.YES_NO,
            FieldType.RATING,
            FieldType.OPINION_SCALE,
            FieldType.LEGAL,
            FieldType.MULTIPLE_CHOICE -> {
                ButtonVisibilityMode.VISIBLE_AFTER_INTERACTION
            }
        }
        // The mode picked above applies only to required fields; optional ones always get
        // ALWAYS_VISIBLE. A field without properties gets no mode at all.
        val fieldIsRequired = field.validations?.required ?: false
        return Field(
            id = field.id,
            title = Tokenizer.replaceTokens(field.title ?: "", form),
            ref = field.ref,
            type = field.type,
            properties = field.properties?.let { properties ->
                FieldProperties(
                    defaultCountryCode = properties.defaultCountryCode,
                    randomize = properties.randomize,
                    allowMultipleSelection = properties.allowMultipleSelection,
                    choices = properties.choices,
                    allowOtherChoice = properties.allowOtherChoice,
                    verticalAlignment = properties.verticalAlignment,
                    alphabeticalOrder = properties.alphabeticalOrder,
                    separator = properties.separator,
                    shape = properties.shape,
                    showButton = properties.showButton,
                    showLabels = properties.showLabels,
                    startAtOne = properties.startAtOne,
                    structure = properties.structure,
                    steps = properties.steps,
                    supersized = properties.supersized,
                    buttonText = properties.buttonText,
                    hideMarks = properties.hideMarks,
                    description = Tokenizer.replaceTokens(properties.description ?: "", form),
                    fields = properties.fields,
                    labels = properties.labels,
                    price = properties.price,
                    currency = properties.currency,
                    buttonVisibilityMode = if (fieldIsRequired) buttonVisibilityMode else ButtonVisibilityMode.ALWAYS_VISIBLE
                )
            },
            validations = field.validations,
            fieldType = field.fieldType,
            name = field.name,
            attachment = field.attachment,
            options = field.options,
            required = field.required,
            layout = field.layout,
        )
    }

    fun getCurrentField(): Field? {
        val fieldRef = this.currentFieldRef ?: return null
        val currentFormId = this.currentFormId ?: return null
        return this.getFieldByRef(fieldRef, currentFormId)
    }

    /**
     * Looks only in the current form's answers, so the same ref in another form of the chain is
     * not found.
     */
    fun answerForField(fieldRef: String): Answer? {
        val currentFormId = this.currentFormId ?: return null
        val formAnswerMap = Storage.answers[currentFormId] ?: return null
        return formAnswerMap[fieldRef]
    }

    fun getAnswerForCurrentField(): Answer? {
        val fieldRef = this.currentFieldRef ?: return null
        return this.answerForField(fieldRef)
    }

    /**
     * Checks an answer against the current field's type and validations. An answer of the wrong
     * class for the type falls through to false, as does a missing current field or a field
     * without a type.
     */
    private fun isAnswerValid(answer: Answer): Boolean {
        val currentField = getCurrentField() ?: return false
        val fieldType = currentField.type ?: return false
        when (fieldType) {
            FieldType.SHORT_TEXT,
            FieldType.LONG_TEXT -> {
                if (answer is TextAnswer) {
                    // With maxLength 2, "abc" is rejected; without maxLength any text passes.
                    return currentField.validations?.maxLength?.let { answer.text.length <= it }
                        ?: true
                }
            }

            FieldType.FILE_UPLOAD -> {
                if (answer is FileUploadAnswer) {
                    return answer.previewUrl.isNotEmpty() && answer.privateUrl.isNotEmpty()
                }
            }

            FieldType.DATE -> {
                if (answer is DateAnswer) {
                    return DateValidator.validate(answer.date)
                }
            }

            FieldType.EMAIL -> {
                if (answer is EmailAnswer) {
                    return EmailValidator.validate(answer.email)
                }
            }

            FieldType.NUMBER -> {
                if (answer is NumberAnswer) {
                    // Both bounds are inclusive: with min 5 and max 10, both 5 and 10 pass.
                    val minCondition =
                        currentField.validations?.minValue?.let { answer.number >= it } ?: true
                    val maxCondition =
                        currentField.validations?.maxValue?.let { answer.number <= it } ?: true
                    return minCondition && maxCondition
                }
            }

            FieldType.STATEMENT -> {
                return answer is StatementAnswer
            }

            FieldType.PHONE_NUMBER -> {
                if (answer is PhoneNumberAnswer) {
                    return PhoneNumberValidator.validate(answer.phoneNumber)
                }
            }

            FieldType.DROPDOWN,
            FieldType.MULTIPLE_CHOICE -> {
                if (answer is ChoiceAnswer) {
                    if (answer.choices.isNotEmpty()) {
                        if (fieldType == FieldType.MULTIPLE_CHOICE) {
                            // In multiple choice, a choice that has both a ref and free text is
                            // rejected.
                            val hasOtherRefs =
                                answer.choices.filter { it.ref != null && it.string != null }.size > 0
                            if (hasOtherRefs) {
                                return false
                            }
                        }
                        val allowMultipleSelection =
                            currentField.properties?.allowMultipleSelection ?: false
                        val count = answer.choices.size
                        return if (allowMultipleSelection) {
                            val minSelect = currentField.validations?.minSelection
                            val maxSelect = currentField.validations?.maxSelection
                            // The range applies only when both bounds are set: with min 2 and max
                            // 3, two or three choices pass. With one or no bound, any non-empty
                            // selection passes.
                            if (minSelect != null && maxSelect != null) {
                                minSelect <= count && count <= maxSelect
                            } else {
                                count > 0
                            }
                        } else {
                            // A single-select field needs exactly one choice; an empty choice list
                            // falls through to false.
                            count == 1
                        }
                    }
                }
            }

            FieldType.YES_NO -> {
                return answer is YesNoAnswer
            }

            FieldType.RATING -> {
                if (answer is RatingAnswer) {
                    val properties = currentField.properties
                    // Only the upper bound is checked; with steps missing the limit is 0, so a
                    // value of 1 fails.
                    val steps = properties?.steps ?: 0
                    return answer.value <= steps
                }
            }

            FieldType.OPINION_SCALE -> {
                return answer is OpinionScaleAnswer
            }

            FieldType.LEGAL -> {
                return answer is LegalAnswer
            }
        }
        return false
    }

    /**
     * Position across all loaded forms: the sizes of the paths before the current form plus the
     * index in its own path. With paths of 4 and 3 fields, the second field of the second form
     * gives 4 + 1 = 5. A ref missing from its path adds -1.
     */
    val currentFieldIndex: Int?
        get() {
            val currentFieldRef = this.currentFieldRef ?: return null
            val currentFormId = this.currentFormId ?: return null
            var currenFieldIndex = 0
            var questionList: QuestionList? = null
            for (ql in this.questionLists) {
                if (currentFormId == ql.formId) {
                    questionList = ql
                    break
                }
                currenFieldIndex += ql.questions.size
            }
            if (questionList == null) {
                return null
            }
            return currenFieldIndex + questionList.questions.indexOf(currentFieldRef)
        }

    val numberOfQuestions: Int
        get() {
            return this.questionLists.sumOf { it.questions.size }
        }

    /**
     * Looks up the current thank-you screen in the current form and returns a copy with tokens
     * filled in its title, redirect URL and description.
     */
    val thankyouScreen: Screen?
        get() {
            val thankyouRef = this.thankyouScreenRef ?: return null
            val currentFormId = this.currentFormId ?: return null
            val form = findFormById(currentFormId)
            val thankyouScreen =
                form?.thankyouScreens?.find { it.ref == thankyouRef } ?: return null
            return Screen(
                id = thankyouScreen.id,
                ref = thankyouScreen.ref,
                title = thankyouScreen.title?.let { Tokenizer.replaceTokens(it, form) },
                properties = thankyouScreen.properties?.let { properties ->
                    ScreenProperties(
                        showButton = properties.showButton,
                        buttonText = properties.buttonText,
                        buttonMode = properties.buttonMode,
                        redirectUrl = properties.redirectUrl?.let { Tokenizer.replaceTokens(it, form) },
                        shareIcons = properties.shareIcons,
                        description = properties.description?.let { Tokenizer.replaceTokens(it, form) },
                    )
                },
                attachment = thankyouScreen.attachment,
                layout = thankyouScreen.layout,
            )
        }

    /**
     * Taken from the root form only and returned as stored, with no token replacement.
     */
    val welcomeScreen: Screen?
        get() = this._form?.welcomeScreens?.firstOrNull()

    /**
     * Posts the file name and MIME type as JSON to the upload URL stored for the current form and
     * decodes the response body. It returns null without any request when no URL is stored for
     * that form.
     */
    suspend fun generatePresignedUploadUrl(fileName: String, mimeType: String): PresignedUrlResponse? {
        val currentFormId = this.currentFormId ?: return null
        val url = this.generateUrlMap[currentFormId] ?: return null
        val client = HttpClient(Platform.defaultPlatformEngine) {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
        return try {
            client.post(url) {
                contentType(ContentType.Application.Json)
                setBody(PresignedUrlRequestBody(contentType = mimeType, filename = fileName))
                headers {
                    _auth?.let { append(HttpHeaders.Authorization, "Bearer ${it.authToken}") }
                }
            }.body()
        } finally {
            client.close()
        }
    }

    /**
     * With a null fieldRef it picks HIDDEN rules that have no ref; otherwise it picks FIELD rules
     * whose ref equals fieldRef. Rules without actions are dropped either way, and a form without
     * logic gives null.
     */
    private fun runLogic(form: Form, fieldRef: String?, doSetVariables: Boolean): Jump? {
        val logic = form.logic ?: return null
        if (fieldRef == null) {
            val hiddenLogicList = mutableListOf<Logic>()
            logic.forEach {
                if (it.type == LogicType.HIDDEN) {
                    if (it.ref == null) {
                        val actions = it.actions
                        if (actions != null && actions.isNotEmpty()) {
                            hiddenLogicList.add(it)
                        }
                    }
                }
            }
            return runLogic(hiddenLogicList, form.id, doSetVariables)
        } else {
            val fieldLogicList = mutableListOf<Logic>()
            logic.forEach {
                if (it.type == LogicType.FIELD) {
                    if (it.ref != null && it.ref == fieldRef) {
                        val actions = it.actions
                        if (actions != null && actions.isNotEmpty()) {
                            fieldLogicList.add(it)
                        }
                    }
                }
            }
            return runLogic(fieldLogicList, form.id, doSetVariables)
        }
    }

    /**
     * Turns the current field's logic into Left(next field ref) or Right(thank-you ref). It runs
     * with doSetVariables true, so SET actions change Storage.variables. With no jump it moves to
     * the next field in order, or to the first thank-you screen after the last field. It returns
     * null when state is missing or a thank-you screen is needed but the form has none.
     */
    private fun runLogicOnCurrentForm(): Either<String, String>? {
        val currentFieldRef = this.currentFieldRef ?: return null
        val currentFormId = this.currentFormId ?: return null
        val form = findFormById(currentFormId) ?: return null
        val fields = form.fields ?: return null
        val currentFieldIndex = fields.indexOfFirst { it.ref == currentFieldRef }
        val jump = runLogic(form, currentFieldRef, true)
        if (jump != null) {
            if (jump is FieldJump) {
                val nextFieldIndex = fields.indexOfFirst { it.ref == jump.ref }
                // A jump to an earlier field ends at the first thank-you screen; a ref that is not
                // among the fields gives -1 and counts as earlier.
                if (nextFieldIndex < currentFieldIndex) {
                    val lastFieldRef = form.thankyouScreens?.firstOrNull()?.ref ?: return null
                    return Either.Right(lastFieldRef)
                } else {
                    return Either.Left(jump.ref)
                }
            } else if (jump is ThankyouScreenJump) {
                return Either.Right(jump.ref)
            } else {
                return null
            }
        }
        return if (currentFieldIndex + 1 < fields.size) {
            Either.Left(fields[currentFieldIndex + 1].ref)
        } else {
            val lastFieldRef = form.thankyouScreens?.firstOrNull()?.ref ?: return null
            Either.Right(lastFieldRef)
        }
    }

    /**
     * Validates the answer, stores it under the current form and field, rebuilds the paths, then
     * moves as logic directs. It returns the new current field, or null when the session ends:
     * after a submit, at a "nogo_" statement, or when logic gives no target. An invalid answer
     * changes nothing and returns the same field.
     */
    suspend fun answerCurrentField(answer: Answer): Field? {
        val currentFormId = this.currentFormId ?: return null
        val currentFieldRef = this.currentFieldRef ?: return null
        if (currentFieldRef.startsWith("nogo_")) {
            val currentField = getCurrentField()
            if (currentField?.type == FieldType.STATEMENT) {
                this.currentFieldRef = null
                this.thankyouScreenRef = null
                return null
            }
        }
        if (!this.isAnswerValid(answer)) {
            return this.getCurrentField()
        }
        // The answer map for a form is created on its first answer.
        var formAnswerMap = Storage.answers[currentFormId]
        if (formAnswerMap == null) {
            formAnswerMap = mutableMapOf()
        }
        formAnswerMap[currentFieldRef] = answer
        Storage.answers[currentFormId] = formAnswerMap
        // Paths are rebuilt before logic runs so they reflect the answer just stored.
        this.compileQuestionList()
        val action = runLogicOnCurrentForm() ?: return null
        when (action) {
            is Either.Left -> {
                this.currentFieldRef = action.a
                this.thankyouScreenRef = null
                return this.getCurrentField()
            }

            is Either.Right -> {
                this.currentFieldRef = null
                this.thankyouScreenRef = action.b
                val newForm = this.loadNewFormIfApplicable()
                if (newForm != null) {
                    Storage.lastFieldRefs[currentFormId] = currentFieldRef
                    return newForm
                }
                // If currentFieldRef is nil and thankyouScreenRef isn't, it means the current field is the last field
                if (!submit()) {
                    this.currentFieldRef = currentFieldRef
                    this.thankyouScreenRef = null
                    throw Exception("Ocorreu um erro ao enviar. Por favor tente novamente.")
                }
                return null
            }
        }
        return this.getCurrentField()
    }

    /**
     * With no answer, it compares the current position with the end of the current form's path.
     * With an answer, it stores that answer (the store persists) and runs logic with variables
     * set, then reports false for a next field and true for a thank-you screen unless it is a
     * redirect. An invalid answer gives false and is not stored.
     */
    fun isCurrentFieldLastField(answer: Answer?): Boolean {
        val currentFormId = this.currentFormId ?: return false
        val currentFieldRef = this.currentFieldRef ?: return false
        if (answer == null) {
            val questionList = this.questionLists.find { it.formId == currentFormId }
            questionList ?: return false
            val currentFieldIndex = questionList.questions.indexOf(currentFieldRef)
            return currentFieldIndex == (questionList.questions.size - 1)
        }
        if (!this.isAnswerValid(answer)) {
            return false
        }
        var formAnswerMap = Storage.answers[currentFormId]
        if (formAnswerMap == null) {
            formAnswerMap = mutableMapOf()
        }
        formAnswerMap[currentFieldRef] = answer
        Storage.answers[currentFormId] = formAnswerMap
        this.compileQuestionList()
        val action = runLogicOnCurrentForm()
        if (action == null) {
            val questionList = this.questionLists.find { it.formId == currentFormId }
            // With no path for the current form, the field is treated as the last.
            questionList ?: return true
            val currentFieldIndex = questionList.questions.indexOf(currentFieldRef)
            return currentFieldIndex == (questionList.questions.size - 1)
        } else {
            return when (action) {
                is Either.Left -> {
                    false
                }

                is Either.Right -> {
                    !action.b.startsWith("redirect_")
                }
            }
        }
    }

    /**
     * Turns every path's fields into SubmitAnswer entries in chain order and posts them with the
     * form id, title, hidden values and all variables. Fields on no path are not sent even if
     * answered earlier; a field on a path with no stored answer is sent with a null value when its
     * form has any answers. It returns true for statuses 200 to 399, retries after a successful
     * token renewal, and returns false otherwise.
     */
    suspend fun submit(): Boolean {
        val _form = this._form ?: return false
        val formId = _form.id ?: return false
        val formTitle = _form.title
        val answers = this.questionLists.map { qList ->
            qList.questions.mapNotNull { qref ->
                val field = getFieldByRef(qref, qList.formId) ?: return@mapNotNull null
                val formAnswerMap = Storage.answers[qList.formId]
                    ?: return@mapNotNull null
                val answer = formAnswerMap[qref]
                val value: JsonElement? = when (answer) {
                    is TextAnswer -> {
                        JsonPrimitive(answer.text)
                    }

                    is EmailAnswer -> {
                        JsonPrimitive(answer.email)
                    }

                    is PhoneNumberAnswer -> {
                        JsonPrimitive(answer.phoneNumber)
                    }

                    is NumberAnswer -> {
                        JsonPrimitive(answer.number)
                    }

                    is FileUploadAnswer -> {
                        JsonPrimitive(answer.privateUrl)
                    }

                    is ChoiceAnswer -> {
                        if (field.type == FieldType.DROPDOWN) {
                            // A dropdown sends only its first choice, with the label taken from
                            // the field definition's choice that has the same ref.
                            val choice = answer.choices.first()
                            JsonObject(
                                mapOf(
                                    "ref" to JsonPrimitive(choice.ref),
                                    "label" to JsonPrimitive(field.properties?.choices?.first { it.ref == choice.ref }?.label),
                                )
                            )
                        } else {
                            JsonArray(answer.choices.map {
                                val propertyChoices = field.properties?.choices
                                // Known refs take their label from the field definition, a
                                // free-text choice uses its typed string as label, and a choice
                                // with neither becomes an empty string.
                                if (it.ref != null && propertyChoices != null) {
                                    val choice = propertyChoices.first { choice -> choice.ref == it.ref }
                                    JsonObject(
                                        mapOf(
                                            "ref" to JsonPrimitive(it.ref),
                                            "label" to JsonPrimitive(choice.label),
                                            "externalRef" to JsonPrimitive(it.externalRef),
                                        )
                                    )
                                } else if (it.string != null) {
                                    JsonObject(
                                        mapOf(
                                            "ref" to JsonPrimitive(it.ref),
                                            "label" to JsonPrimitive(it.string),
                                            "externalRef" to JsonPrimitive(it.externalRef),
                                        )
                                    )
                                } else JsonPrimitive("")
                            })
                        }
                    }

                    is OpinionScaleAnswer -> {
                        JsonPrimitive(answer.scale)
                    }

                    is RatingAnswer -> {
                        JsonPrimitive(answer.value)
                    }

                    is StatementAnswer -> {
                        JsonPrimitive(field.properties?.buttonText)
                    }

                    is YesNoAnswer -> {
                        JsonPrimitive(answer.value)
                    }

                    is LegalAnswer -> {
                        JsonPrimitive(answer.accept)
                    }

                    is DateAnswer -> {
                        // The stored date is split on "-" into year, month and day. With structure
                        // "MMDDYYYY" and separator ".", parts Y-M-D give "M.D.Y"; with no
                        // structure the default is day first, with "/" when no separator is set.
                        val components = answer.date.split("-")
                        val year = components[0]
                        val month = components[1]
                        val day = components[2]
                        val delimiter = field.properties?.separator ?: "/"
                        val formattedString = when (field.properties?.structure) {
                            "YYYYMMDD" -> {
                                "$year$delimiter$month$delimiter$day"
                            }

                            "MMDDYYYY" -> {
                                "$month$delimiter$day$delimiter$year"
                            }

                            else -> {
                                "$day$delimiter$month$delimiter$year"
                            }
                        }
                        JsonObject(
                            mapOf(
                                "date" to JsonPrimitive(answer.date),
                                "formatted" to JsonPrimitive(formattedString),
                            )
                        )
                    }

                    else -> null
                }
                // Simplifies the title's markdown: escaped asterisks are protected, text wrapped
                // in mixed underscore-asterisk pairs becomes "**text**", single asterisk pairs are
                // removed, protected asterisks come back as plain "*", and links "[label](target)"
                // shrink to "[label]". For example, "Say *hi* [x](y)" becomes "Say hi [x]".
                val title = field.title?.let { t ->
                    // escaped asterisks are kept aside while the markdown is simplified
                    val s1 = t.replace(
                        "\\*",
                        "\\•",
                    )
                    val s2 = Regex("(?:_\\*|\\*_)(.+?)(?:\\*_|_\\*)").replace(s1) { "**${it.groupValues[1]}**" }
                    val s3 = Regex("\\*(.+?)\\*").replace(s2) { it.groupValues[1] }
                    val s4 = Regex("_(.+?)_").replace(s3) { "_${it.groupValues[1]}_" }
                    val s5 = s4.replace("\\•", "*")
                    val s6 = Regex("\\[([^]]+)]\\([^\\r\\n\\t\\f\\v) ]+\\)").replace(s5) { "[${it.groupValues[1]}]" }
                    s6
                }

                SubmitAnswer(
                    id = field.id,
                    formId = qList.formId,
                    title = title,
                    ref = field.ref,
                    type = field.type?.toString()?.lowercase(),
                    required = field.validations?.required,
                    value = value,
                )
            }
        }.flatten()
        val client = HttpClient(Platform.defaultPlatformEngine) {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
        val response = try {
            client.post("${baseUrl}/form/$formId/answers") {
                headers {
                    contentType(ContentType.Application.Json)
                    _auth?.let { append(HttpHeaders.Authorization, "Bearer ${it.authToken}") }
                }
                setBody(Submit(
                    form = SubmitForm(
                        id = formId,
                        title = formTitle
                    ),
                    hidden = Storage.hidden,
                    variables = Storage.variables,
                    answers = answers,
                    libVersion = "0.64.0",
                ))
            }
        } finally {
            client.close()
        }
        // After a successful renewal, the whole submit runs again and rebuilds the answers from
        // current state.
        return when (response.status.value) {
            in invalidTokenCodes -> {
                val newTokenStatus = renewToken()
                if (newTokenStatus == 200) {
                    return submit()
                } else {
                    return false
                }
            }

            in 200..399 -> true
            else -> false
        }
    }

    /**
     * Fetches the form and sets up a fresh session. It gives NOT_FOUND when the fetch returns null
     * (404 or failed renewal), REDIRECT with the fallback URL when the response has no data or
     * decoding or setup throws, UNKNOWN_ERROR when the fetch itself throws, and SUCCESS otherwise.
     */
    suspend fun initialize(formId: String, hiddenVariables: Map<String, String>): InitializationResult {
        println("Initializing Typeform with form id: $formId")
        try {
            val formResponse = this.getFormResponseById(formId)
            if (formResponse != null) {
                try {
                    val base64EncodedForm = formResponse.data ?: return InitializationResult(
                        status = InitializationResultStatus.REDIRECT,
                        redirectUrl = formResponse.fallbackUrl?.data,
                    )
                    val formJsonString = base64EncodedForm.decodeBase64String()
                    val form = jsonDecoder.decodeFromString(Form.serializer(), formJsonString)
                    if (this.initializeForm(form, hiddenVariables)) {
                        formResponse.generateUrl?.let {
                            // The upload URL is stored under the id that was requested.
                            this.generateUrlMap[formId] = it
                        }
                        return InitializationResult(
                            status = InitializationResultStatus.SUCCESS,
                            redirectUrl = null,
                        )
                    } else {
                        return InitializationResult(
                            status = InitializationResultStatus.REDIRECT,
                            redirectUrl = formResponse.fallbackUrl?.data,
                        )
                    }
                } catch (error: Exception) {
                    println(error)
                    return InitializationResult(
                        status = InitializationResultStatus.REDIRECT,
                        redirectUrl = formResponse.fallbackUrl?.data,
                    )
                }
            } else {
                return InitializationResult(
                    status = InitializationResultStatus.NOT_FOUND,
                    redirectUrl = null,
                )
            }
        } catch (error: Exception) {
            println(error)
            return InitializationResult(
                status = InitializationResultStatus.UNKNOWN_ERROR,
                redirectUrl = null,
            )
        }
    }

    /**
     * Runs every action of every rule in order. The first matching JUMP wins, because later jumps
     * are taken only while both targets are still null. A matching SET with a constant writes that
     * constant to Storage.variables, and a non-matching one restores the form's original value;
     * both happen only when doSetVariables is true. Because actions run in order, the last
     * matching SET wins: two matching rules setting score to 1 and then 2 leave it at 2.
     */
    private fun runLogic(
        logic: List<Logic>,
        formId: String?,
        doSetVariables: Boolean
    ): Jump? {
        var jumpToField: String? = null
        var jumpToThankyouScreen: String? = null
        logic.forEach { logic ->
            logic.actions?.forEach { action ->
                val actionType = action.action ?: return@forEach
                val details = action.details ?: return@forEach
                val condition = action.condition ?: return@forEach
                // With no form id, no action is evaluated, so nothing jumps and no variable
                // changes.
                val valueMatches = condition.evaluatesTrue(formId ?: return@forEach)
                if (valueMatches) {
                    when (actionType) {
                        LogicActionType.JUMP -> {
                            if (jumpToField == null && jumpToThankyouScreen == null) {
                                details.to?.let {
                                    if (it.type == LogicDetailsToType.FIELD) {
                                        // The jump target must be a JSON primitive; its string
                                        // content is used as the ref.
                                        jumpToField = (it.value as JsonPrimitive).content
                                    }
                                }
                            }
                            // Checked again so a thank-you target is taken only when the same
                            // action did not set a field target.
                            if (jumpToField == null && jumpToThankyouScreen == null) {
                                details.to?.let {
                                    if (it.type == LogicDetailsToType.THANKYOU) {
                                        jumpToThankyouScreen = (it.value as JsonPrimitive).content
                                    }
                                }
                            }
                            return@forEach
                        }
                        LogicActionType.SET -> {
                            details.target?.let { target ->
                                if (target.type == LogicDetailsTargetType.VARIABLE) {
                                    details.value?.let { value ->
                                        if (value.type == LogicDetailsValueType.CONSTANT) {
                                            value.value?.let { newValue ->
                                                val targetVariable = (target.value as JsonPrimitive).content
                                                if (doSetVariables) {
                                                    Storage.variables[targetVariable] = newValue
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            return@forEach
                        }
                        else -> {}
                    }
                } else {
                    // a variable whose condition no longer holds goes back to its original value
                    if (actionType == LogicActionType.SET) {
                        details.target?.let { target ->
                            if (target.type == LogicDetailsTargetType.VARIABLE) {
                                details.value?.let { value ->
                                    if (value.type == LogicDetailsValueType.CONSTANT) {
                                        val targetVariable = (target.value as JsonPrimitive).content
                                        if (doSetVariables) {
                                            // Originals come from the snapshot for this form; a
                                            // variable absent from that snapshot keeps its current
                                            // value.
                                            val originalVariables = Storage.originalVariables[formId]
                                            originalVariables?.get(targetVariable)?.let {
                                                Storage.variables[targetVariable] = it
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns a FieldJump or a ThankyouScreenJump for the jump that matched, or null when no
        // jump matched.
        return if (jumpToField != null) {
            FieldJump(jumpToField!!)
        } else if (jumpToThankyouScreen != null) {
            ThankyouScreenJump(jumpToThankyouScreen!!)
        } else null
    }
}
