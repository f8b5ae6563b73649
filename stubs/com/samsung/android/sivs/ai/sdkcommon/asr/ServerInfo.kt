// Stand-in for the maker's speech SDK class com.samsung.android.sivs.ai.sdkcommon.asr.ServerInfo: the recognition server to use.
// No server is reachable here; a default instance means "the SDK's default server".
package com.samsung.android.sivs.ai.sdkcommon.asr

class ServerInfo
