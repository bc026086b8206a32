// Stand-in for the SIP core library's XmlRpcSession (org.linphone.core) and for the XML-RPC server behind it:
// nothing goes on the network; each request is answered at once, through its listeners, with what the
// server received: "method(arg, arg, ...)" at the session's URL. Not the library's code.
package org.linphone.core;

public class XmlRpcSession {
    private final String url;

    XmlRpcSession(String url) {
        this.url = url;
    }

    public XmlRpcRequest createRequest(XmlRpcArgType returnType, String method) {
        return new XmlRpcRequest(returnType, method);
    }

    public void sendRequest(XmlRpcRequest request) {
        request.answer(XmlRpcStatus.Ok, request.method + "(" + String.join(", ", request.args) + ") at " + url);
    }
}
