/*
 * Settings screen for search, with a switch for showing recent searches and three feedback entries
 * that report search quality to the search provider. The feedback entries read a JSON payload from
 * feedbackInfo and adjust its rank field according to the choice. The payload then goes through
 * sendFeedback, which calls the provider, and a toast reports the outcome. Changing the switch
 * logs analytics and, after a short delay, restarts the search presenter through
 * AnimationStartTask. The host activity, when it is a FloatingLayoutActivity, is kept from
 * onAttach to onDetach and receives the list view for its toolbar.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.analytics.SamsungAnalyticsHelper
import app.floating.FloatingLayoutActivity
import app.log2.DisplayUtils
import app.log2.ToastUtils
import reminder.data.ReminderProvider
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import app.floating.FloatingLayoutActivity as ListViewHost
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject

class SearchSettingFragment : androidx.preference.PreferenceFragmentCompat(), androidx.preference.Preference.OnPreferenceChangeListener, androidx.preference.Preference.OnPreferenceClickListener {
    /**
     * Its text must be a JSON object. When the text is empty at onCreate, all three feedback
     * entries are disabled.
     */
    var feedbackInfo: SearchTextHolder? = null
    /**
     * Set in onAttach only when the context is a FloatingLayoutActivity, and cleared in onDetach.
     */
    var listener: ListViewHost? = null
    var notSatisfiedPreference: Preference? = null
    var notSearchPreference: Preference? = null
    var recentSearchPreference: SwitchPreferenceCompat? = null
    var satisfiedPreference: Preference? = null

    /**
     * Returns true only when the provider's result bundle has status "success". A missing resolver
     * or a null result gives false. If the first call throws, the call is retried once on the
     * older AI search base URI.
     */
    fun sendFeedback(feedbackData: JSONObject): Boolean {
        val bundle = Bundle()
        bundle.putString("feedbackJsonData", feedbackData.toString())
        val resultBundle: Bundle? = try {
            val contentResolver = context?.contentResolver
            if (contentResolver != null) {
                context!!
                contentResolver.call(
                    if (!FeatureUtils2.semPlatformAtLeast170500) ReminderProvider.aiSearchBaseUri else ReminderProvider.suggestionsBaseUri,
                    "send_ut_feedback",
                    null as String?,
                    bundle
                )
            } else {
                null
            }
        } catch (e: Exception) {
            context?.contentResolver?.call(
                ReminderProvider.aiSearchBaseUri,
                "send_ut_feedback",
                null as String?,
                bundle
            )
        }

        return resultBundle?.getString("status") == "success"
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.key
        // Throws if feedbackInfo or its text is null or is not valid JSON. onCreate disables these
        // entries only when the text is empty at that time.
        val jsonObject = JSONObject(feedbackInfo?.text!!)
        when (key) {
            "preference_value_satisfied" -> {
                // The satisfied choice sends rank 0 and drops the searchResult field.
                jsonObject.remove("searchResult")
                jsonObject.put("answerSemanticRank", 0)
                if (sendFeedback(jsonObject)) {
                    ToastUtils.showToastIfContext(getContext(), "검색 결과 만족, feedback 전달 O")
                } else {
                    ToastUtils.showToastIfContext(getContext(), "검색 결과 만족, feedback 전달 X")
                }
            }

            "preference_value_not_satisfied" -> {
                // The not-satisfied choice asks for a rank in a dialog. Only the positive button
                // is wired, and RankFeedbackListener receives the input field, the payload and
                // this fragment.
                val editText = EditText(requireContext())
                editText.hint = "값을 입력하세요"
                // inputType 2 is InputType.TYPE_CLASS_NUMBER, which requests a numeric keyboard.
                editText.inputType = 2
                editText.background = null
                val padding = DisplayUtils.dpToPx(20)
                editText.setPadding(padding, padding, padding, padding)
                val dialogBuilder = AlertDialog.Builder(requireContext())
                dialogBuilder.setMessage("검색 되었으나, Ranking 부적절")
                dialogBuilder.setView(editText)
                dialogBuilder.setPositiveButton(
                    "확인",
                    RankFeedbackListener(
                        editText,
                        jsonObject,
                        this
                    )
                )
                dialogBuilder.create().show()
            }

            "preference_value_not_search" -> {
                // The not-searched choice keeps searchResult and sends rank -1.
                jsonObject.put("answerSemanticRank", -1)
                if (sendFeedback(jsonObject)) {
                    ToastUtils.showToastIfContext(getContext(), "검색이 되지 않음, feedback 전달 O")
                } else {
                    ToastUtils.showToastIfContext(getContext(), "검색이 되지 않음, feedback 전달 X")
                }
            }
        }
        // Returning true marks every click as handled, including clicks with unknown keys.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListViewHost) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences are loaded here rather than in onCreatePreferences, which is left empty.
        addPreferencesFromResource(2132213791)
        recentSearchPreference =
            preferenceScreen.findPreference<SwitchPreferenceCompat>("preferences_show_recent_search")
        recentSearchPreference?.onPreferenceChangeListener = this
        val context = getContext()
        if (context != null) {
            // The stored value, which defaults to true, is only logged here.
            val showRecentSearch = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("preferences_show_recent_search", true)
            Log.i(
                "SearchSettingFragment",
                "Recent search: $showRecentSearch"
            )
        }
        // The preset category is always hidden.
        val presetCategory =
            findPreference<PreferenceCategory>("pref_preset_value") as PreferenceCategory?
        presetCategory?.isVisible = false
        satisfiedPreference =
            preferenceScreen.findPreference<Preference>("preference_value_satisfied")
        satisfiedPreference?.onPreferenceClickListener = this
        notSatisfiedPreference =
            preferenceScreen.findPreference<Preference>("preference_value_not_satisfied")
        notSatisfiedPreference?.onPreferenceClickListener = this
        notSearchPreference =
            preferenceScreen.findPreference<Preference>("preference_value_not_search")
        notSearchPreference?.onPreferenceClickListener = this
        // TextUtils.isEmpty also treats a null feedbackInfo or null text as empty.
        if (TextUtils.isEmpty(feedbackInfo?.text)) {
            satisfiedPreference?.isEnabled = false
            notSatisfiedPreference?.isEnabled = false
            notSearchPreference?.isEnabled = false
        }
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the change listener set in onCreate, so the preference no longer calls back into
        // this fragment.
        recentSearchPreference?.onPreferenceChangeListener = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        val key = preference.key
        // newValue must be a Boolean, because both AnimationStartTask and the analytics call cast
        // it.
        if (key != null && key == "preferences_show_recent_search" && newValue != null) {
            // Posted on the main looper 300 ms later, so the presenter restart runs after this
            // callback has returned.
            Handler(Looper.getMainLooper())
                .postDelayed(
                    AnimationStartTask(newValue),
                    300
                )
            SamsungAnalyticsHelper.logEventWithIntValue(
                getContext(),
                2131953290,
                2131953291,
                if ((newValue as Boolean)) 1 else 0
            )
        }
        // Returning true lets the preference store the new value.
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off clipping lets list children draw beyond the list's bounds and padding.
        getListView().clipChildren = false
        getListView().clipToPadding = false
        val searchListener = listener
        // Only a FloatingLayoutActivity host receives the list view for its toolbar.
        if (searchListener != null) {
            (searchListener as FloatingLayoutActivity).setToolbarRecyclerView(
                getListView()
            )
        }
    }
}
