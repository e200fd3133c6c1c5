// Stands in for FromQY, the channel/billing configuration reader: a plain built-in configuration
// (one logo, no free build, no try-play, no WAP link, activation costs one payment), no /qy read.
package com.milanix.jyw;

public class FromQY {
    private final int channelId = 1, logoNum = 1, perPrice = 1, totalPrice = 1;

    public FromQY(String path, String machine) {
    }

    public int getChannelID() { return channelId; }
    public int getLogoNum() { return logoNum; }
    public int getPerPrice() { return perPrice; }
    public int getTotalPrice() { return totalPrice; }
    public boolean getIsForceSend() { return false; }
    public boolean getIsTryPlay() { return false; }
    public boolean getIsLink2Wap() { return false; }
    public boolean getIsBBX() { return false; }
    public String getAddString(int i) { return ""; }
    public String getAboutString() { return ""; }
    public String getUrlString() { return ""; }
    public String getExitString() { return ""; }
    public String getStrPortDesFromID(int id) { return ""; }
    public String getStrContentDesFromID(int id) { return ""; }
    public String getSendString(int i) { return ""; }
    public String getIfengStrDesFromTerm(String term) { return ""; }
}
