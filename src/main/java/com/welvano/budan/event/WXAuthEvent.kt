package com.welvano.budan.event

/**
 * Posted by WXEntryActivity with the code WeChat returns for a granted sign-in.
 */
class WXAuthEvent(val code: String)
