// Stand-in for Play Billing's ConsumeParams: the purchase token (value) to consume.
package params;

public final class RequestParams {
    public String value;

    public RequestParams(int kind) {
    }
}
