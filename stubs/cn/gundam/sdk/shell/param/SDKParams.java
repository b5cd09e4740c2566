// Stand-in for the channel game SDK's call parameters: a map of names to values.
package cn.gundam.sdk.shell.param;

import java.util.LinkedHashMap;

public class SDKParams extends LinkedHashMap<String, Object> {
}
