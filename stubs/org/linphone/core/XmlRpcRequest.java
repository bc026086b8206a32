// Stand-in for the SIP core library's XmlRpcRequest (org.linphone.core), written from the app's calls: a
// method call with string arguments, answered through its listeners. Not the library's code.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class XmlRpcRequest {
    final String method;
    final List<String> args = new ArrayList<>();
    private final List<XmlRpcRequestListener> listeners = new ArrayList<>();
    private XmlRpcStatus status = XmlRpcStatus.Pending;
    private String stringResponse;

    XmlRpcRequest(XmlRpcArgType returnType, String method) {
        // returnType is ignored; every response here is a string.
        this.method = method;
    }

    public void addStringArg(String value) {
        args.add(value);
    }

    public void addListener(XmlRpcRequestListener listener) {
        listeners.add(listener);
    }

    public XmlRpcStatus getStatus() {
        return status;
    }

    public String getStringResponse() {
        return stringResponse;
    }

    void answer(XmlRpcStatus status, String response) {
        this.status = status;
        this.stringResponse = response;
        for (XmlRpcRequestListener l : new ArrayList<>(listeners)) l.onResponse(this);
    }
}
