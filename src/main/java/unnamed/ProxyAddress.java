/*
 * Value that pairs an Address with the Proxy and the resolved socket address used to reach it.
 * Equality and hashing cover all three. toString gives the requested host and port, followed by
 * where the connection actually goes.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxyAddress {
    public final Address address;
    public final InetSocketAddress socketAddress;
    public final Proxy proxy;

    public ProxyAddress(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // Only socketAddress is checked here; equals and hashCode call methods on address and
        // proxy, so those must not be null either.
        if (socketAddress == null) {
            throw new NullPointerException("socketAddress == null");
        }
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    /*
     * Overrides
     */

    @Override
    public boolean equals(Object other) {
        return (other instanceof ProxyAddress)
                && (((ProxyAddress) other).address.equals(address))
                && (((ProxyAddress) other).proxy.equals(proxy))
                && Checks.areEqual(((ProxyAddress) other).socketAddress, socketAddress);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + socketAddress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        var hostPortBuf = new StringBuilder();
        var url = address.h;
        var urlHost = url.d;
        // The resolved IP text is passed through InetUtil.b, and is null when the socket address
        // has no InetAddress.
        var maybeStrip6Str = socketAddress.getAddress();

        String inetHostname;
        if (maybeStrip6Str != null && (inetHostname = maybeStrip6Str.getHostAddress()) != null)
            inetHostname = InetUtil.b(inetHostname);
        else
            inetHostname = null;

        // Hosts matching TextSearch.contains(host, ':') are bracketed so the ":port" suffix that follows stays
        // separable.
        if (TextSearch.contains(urlHost, ':')) {
            hostPortBuf.append("[").append(urlHost).append("]");
        } else {
            hostPortBuf.append(urlHost);
        }

        // The requested port is printed when it differs from the socket port, or when the host is
        // the resolved address itself, because the connect part is then left out. E.g. host H with
        // port 443, resolving to A on 443, prints H at A:443, while host A prints A:443.
        if (url.e != socketAddress.getPort() || urlHost.equals(inetHostname)) {
            hostPortBuf.append(":").append(url.e);
        }

        if (!urlHost.equals(inetHostname)) {
            // With no proxy the text says at, otherwise via proxy. The resolved address follows,
            // in brackets or plain, then the socket port.
            if (proxy.equals(Proxy.NO_PROXY)) {
                hostPortBuf.append(" at ");
            } else {
                hostPortBuf.append(" via proxy ");
            }

            if (inetHostname == null) {
                hostPortBuf.append("<unresolved>");
            } else if (TextSearch.contains(inetHostname, ':')) {
                hostPortBuf.append("[").append(inetHostname).append("]");
            } else {
                hostPortBuf.append(inetHostname);
            }
            hostPortBuf.append(":").append(socketAddress.getPort());
        }
        return hostPortBuf.toString();
    }
}
