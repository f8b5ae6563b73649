package com.google.android.appfunctions.internal

import android.content.Context

/**
 * What an app function learns about the call it serves: the app's context and the package that
 * asked for it. (Library part missing from the tree's copy of AppFunctions; the tree's
 * AppFunctionInvoker names it as its first parameter.)
 */
public class AppFunctionInvocationContext(
    public val context: Context,
    public val callingPackageName: String,
)
