// Stand-in for the Mobile Ads SDK's client factory (obfuscated m5.o_2), handed to the client
// builder m5.m_2.
package m5;

public final class o_2 {
}
