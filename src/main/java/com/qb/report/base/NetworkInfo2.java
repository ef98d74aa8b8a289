/*
 * Finds the first global IPv6 address across all network interfaces, skipping loopback and
 * link-local addresses; returns an empty string when none is found or the lookup throws.
 */
package com.qb.report.base;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkInfo2 {
    public static String getIpv6Address() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        // Cuts off a zone suffix, so "2001:db8::1%wlan0" becomes "2001:db8::1".
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
