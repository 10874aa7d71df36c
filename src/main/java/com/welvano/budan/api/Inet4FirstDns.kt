package com.welvano.budan.api

import okhttp3.Dns
import java.net.Inet4Address
import java.net.InetAddress

/**
 * The system lookup with IPv4 addresses tried first.
 */
class Inet4FirstDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).sortedBy { it !is Inet4Address }
}
