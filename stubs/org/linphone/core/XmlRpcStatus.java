// Stand-in for the SIP core library's XmlRpcStatus (org.linphone.core): where a request stands. Not the
// library's code.
package org.linphone.core;

public enum XmlRpcStatus { Pending, Ok, Failed }
