// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): which players hold the media. The first
// floor is a player in the page; the second floor a fullscreen player over it.
package cn.jzvd;

public class JzvdMgr {

    private static Jzvd FIRST_FLOOR_JZVD;
    private static Jzvd SECOND_FLOOR_JZVD;

    public static Jzvd getFirstFloor() {
        return FIRST_FLOOR_JZVD;
    }

    public static void setFirstFloor(Jzvd jzvd) {
        FIRST_FLOOR_JZVD = jzvd;
    }

    public static Jzvd getSecondFloor() {
        return SECOND_FLOOR_JZVD;
    }

    public static void setSecondFloor(Jzvd jzvd) {
        SECOND_FLOOR_JZVD = jzvd;
    }

    /** The player the media events go to: the fullscreen one when there is one. */
    public static Jzvd getCurrentJzvd() {
        if (SECOND_FLOOR_JZVD != null) {
            return SECOND_FLOOR_JZVD;
        }
        return FIRST_FLOOR_JZVD;
    }

    /** Ends the playback of both floors, forgets them and releases the media. */
    public static void completeAll() {
        completeAllExcept(null);
    }

    /** The same, but the player that is about to start keeps its floor and its view as they are. */
    static void completeAllExcept(Jzvd keep) {
        Jzvd second = SECOND_FLOOR_JZVD;
        Jzvd first = FIRST_FLOOR_JZVD;
        SECOND_FLOOR_JZVD = second == keep ? keep : null;
        FIRST_FLOOR_JZVD = first == keep ? keep : null;
        if (second != null && second != keep) {
            second.onCompletion();
        }
        if (first != null && first != keep) {
            first.onCompletion();
        }
        JZMediaManager.instance().releaseMediaPlayer();
    }
}
