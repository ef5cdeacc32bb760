// Stand-in for the Umeng social SDK (4.x controller API): the entity a share report carries; written from the app's calls.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
