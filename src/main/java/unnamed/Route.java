/*
 * Immutable value made of an Address, a Proxy and a socket address. The constructor throws
 * NullPointerException for a null address or socket address, and proxy is stored without a check.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        if (address == null) {
            throw new NullPointerException("address == null");
        } else if (inetSocketAddress != null) {
            this.address = address;
            this.proxy = proxy;
            this.socketAddress = inetSocketAddress;
        } else {
            throw new NullPointerException("inetSocketAddress == null");
        }
    }

    public boolean equals(Object obj) {
        // Two routes are equal only when all three parts are equal.
        if ((obj instanceof Route) && ((Route) obj).address.equals(this.address) && ((Route) obj).proxy.equals(this.proxy) && ((Route) obj).socketAddress.equals(this.socketAddress)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A 31-multiplier hash seeded with 17, since 527 is 17 × 31: ((17·31 + address)·31 +
        // proxy)·31 + socketAddress. Equal routes therefore get equal hashes.
        return this.socketAddress.hashCode() + ((this.proxy.hashCode() + ((this.address.hashCode() + 527) * 31)) * 31);
    }

    /**
     * Only the socket address appears in the text.
     */
    public String toString() {
        StringBuilder m = StringHelpers.newBuilderFrom("Route{");
        m.append(this.socketAddress);
        m.append("}");
        return m.toString();
    }
}
