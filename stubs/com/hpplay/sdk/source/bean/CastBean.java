// Stand-in for the LeBo/Lelink screen-casting SDK (com.hpplay.sdk.source.bean.CastBean): identifies
// the cast a player callback is about. The app reads nothing from it.
package com.hpplay.sdk.source.bean;

public class CastBean {
}
