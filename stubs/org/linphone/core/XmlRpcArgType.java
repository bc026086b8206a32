// Stand-in for the SIP core library's XmlRpcArgType (org.linphone.core): the type a request's response is
// read as. Not the library's code.
package org.linphone.core;

public enum XmlRpcArgType { StringStruct }
