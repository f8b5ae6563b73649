/*
 * Runs when the language pack is unavailable: it asks for the language pack with a resource
 * message, marks speech as pending and builds the views without recording.
 */
package quickadd.cover

import app.speech.LanguagePackRequester

/**
 * 안내 메시지를 표시한 뒤 녹음 없이 화면을 초기화
 */
class VoiceFallbackAction(val delegate: QuickAddCoverDelegate) : Function0<Unit> {
    override fun invoke() {
        val message = delegate.activity.resources
            .getString(2131954139)

        LanguagePackRequester.requestLanguagePack(
            delegate.activity,
            message)

        delegate.speechPending = true
        delegate.initViews(false)
    }
}
