// Stand-in for the SIP core library's XmlRpcRequestListener (org.linphone.core): told when a request has
// its response. Not the library's code.
package org.linphone.core;

public interface XmlRpcRequestListener {
    void onResponse(XmlRpcRequest request);
}
