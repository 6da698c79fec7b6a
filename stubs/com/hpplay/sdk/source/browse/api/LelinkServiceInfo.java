// Stand-in for the LeBo/Lelink screen-casting SDK (com.hpplay.sdk.source.browse.api.LelinkServiceInfo):
// a cast receiver found on the network. No receiver is found here; the app only creates an empty
// one and receives it in easy-cast callbacks, reading nothing from it.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
}
