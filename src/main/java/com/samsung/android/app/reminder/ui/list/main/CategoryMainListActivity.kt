package com.samsung.android.app.reminder.ui.list.main

/**
 * The list screen opened one level deeper for a single category, the trash or a condition list
 * (actions CATEGORY_LIST, VIEW_TRASH, ...): the main list screen, routed by the intent's action. The
 * main list skips the location prompt here and, on return, reloads its categories (request 1041).
 */
class CategoryMainListActivity : MainListActivity()
