package com.samsung.android.app.reminder.ui.list.group
