/*
 * Holds constant int arrays, each listing its values in strictly ascending order with no repeats
 * inside one array. Many values recur across arrays, each time at its own position: 2130904093
 * sits at index 22 of commonAttrs but at index 0 of sizeAttrs. Any code that reads an array by
 * position therefore ties its index to that one array, and inserting or reordering entries shifts
 * every later index. final fixes only each array reference, so a write to an element is seen by
 * every reader. Being abstract, the class cannot be instantiated and is used only through these
 * static fields.
 */
package ui.attrs;

/**
 * Styleable attribute arrays.
 */
public abstract class StyleableAttrs {
    /**
     * Indexes 22 and 23 hold 2130904093 and 2130904104, the two values that make up sizeAttrs. The
     * same pair also appears in viewAttrs, textAttrs, buttonAttrs, checkAttrs, navAttrs,
     * drawerAttrs and motionAttrs.
     */
    public static final int[] commonAttrs = {
            16843039, 16843040, 16843840, 
            2130903123, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 
            2130903156, 2130903157, 2130903158, 2130903159, 2130903623, 2130903848, 2130903849, 
            2130903850, 2130904010, 2130904012, 2130904013, 2130904017, 2130904093, 2130904104, 
            2130904116
        };

    /**
     * Eleven consecutive values from 2130903209 to 2130903219, with none skipped.
     */
    public static final int[] chipAttrs = {
            2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 
            2130903216, 2130903217, 2130903218, 2130903219
        };

    public static final int[] viewAttrs = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903229, 
            2130903230, 2130903234, 2130903235, 2130903238, 2130903239, 2130903240, 2130903242, 
            2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903253, 
            2130903254, 2130903255, 2130903257, 2130903272, 2130903273, 2130903274, 2130903275, 
            2130903276, 2130903277, 2130903278, 2130903507, 2130903647, 2130903665, 2130903670, 
            2130904072, 2130904093, 2130904104, 2130904122, 2130904293, 2130904308
        };

    public static final int[] switchAttrs = {
            2130903268, 2130903271
        };

    public static final int[] dialogAttrs = {
            2130903269, 2130903882, 2130904091
        };

    public static final int[] tabAttrs = {
            2130903147, 2130903148
        };

    /**
     * Holds only the first entry of tabAttrs, so index 0 names the same value in both arrays.
     */
    public static final int[] radioAttrs = {
            2130903147
        };

    public static final int[] toolbarAttrs = {
            16843017, 16843264, 2130903620
        };

    /**
     * 2130904129 to 2130904132 form an unbroken run at indexes 3 to 6.
     */
    public static final int[] sliderAttrs = {
            16843296, 16843916, 2130903482, 2130904129, 2130904130, 2130904131, 2130904132
        };

    public static final int[] textAttrs = {
            16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903123, 
            2130903124, 2130903412, 2130903490, 2130903664, 2130903666, 2130903668, 2130903669, 
            2130903671, 2130903672, 2130904006, 2130904072, 2130904093, 2130904104, 2130904176, 
            2130904177, 2130904359
        };

    public static final int[] buttonAttrs = {
            16842766, 16843027, 2130903196, 2130903695, 2130904093, 2130904104
        };

    public static final int[] checkAttrs = {
            16842766, 16843027, 2130903227, 2130903695, 2130904090, 2130904093, 2130904104, 
            2130904135
        };

    public static final int[] gridAttrs = {
            16843277, 2130903123, 2130903440, 2130903441, 2130903442, 2130903443, 2130903995, 
            2130904057, 2130904443, 2130904444, 2130904445
        };

    public static final int[] listAttrs = {
            16843191, 16843192, 16843193, 16843194, 2130903703, 2130903717, 2130903718, 2130903725, 
            2130903726, 2130903731
        };

    public static final int[] imageAttrs = {
            16843015, 2130903188, 2130903190, 2130903192, 2130903193, 2130903199, 2130903220, 
            2130903236, 2130903508, 2130903515, 2130904409
        };

    public static final int[] progressAttrs = {
            2130903457, 2130903459, 2130903460, 2130903462, 2130903745
        };

    /**
     * Both values also appear in imageAttrs, at indexes 5 and 10.
     */
    public static final int[] badgeAttrs = {
            2130903199, 2130904409
        };

    public static final int[] sizeAttrs = {
            2130904093, 2130904104
        };

    public static final int[] menuAttrs = {
            2130903439, 2130904175
        };

    public static final int[] cardAttrs = {
            16843958, 16844144, 16844159, 2130903616, 2130903823
        };

    /**
     * The last two values are also in cardAttrs, at its indexes 2 and 4, and the first is index 0
     * of viewAttrs.
     */
    public static final int[] headerAttrs = {
            16842804, 16844159, 2130903823
        };

    public static final int[] panelAttrs = {
            2130903843, 2130903845, 2130903989, 2130904186, 2130904344
        };

    /**
     * The single value here is index 1 of dialogAttrs.
     */
    public static final int[] tagAttrs = {
            2130903882
        };

    /**
     * Like radioAttrs, tagAttrs, fontAttrs and themeAttrs, this array has one value, so 0 is its
     * only valid index.
     */
    public static final int[] iconAttrs = {
            2130903155
        };

    public static final int[] spinnerAttrs = {
            2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903413, 2130903414, 
            2130903415, 2130903416, 2130903417
        };

    /**
     * The first five entries match the first five of commonAttrs in the same order, so indexes 0
     * to 4 mean the same values in both arrays. From index 5 on they differ: 2130903406 here
     * against 2130903150 there.
     */
    public static final int[] navAttrs = {
            16843039, 16843040, 16843840, 2130903123, 2130903149, 2130903406, 2130904093, 2130904104
        };

    public static final int[] drawerAttrs = {
            16843039, 2130903076, 2130903096, 2130903120, 2130903123, 2130903124, 2130903490, 
            2130903908, 2130904093, 2130904104
        };

    public static final int[] fontAttrs = {
            2130904432
        };

    public static final int[] themeAttrs = {
            2130904298
        };

    /**
     * The longest array, with 75 values. 2130903171 at index 7 through 2130903181 at index 17 form
     * one unbroken run.
     */
    public static final int[] motionAttrs = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903171, 
            2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 
            2130903179, 2130903180, 2130903181, 2130903418, 2130903419, 2130903420, 2130903421, 
            2130903422, 2130903423, 2130903426, 2130903427, 2130903496, 2130903497, 2130903498, 
            2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903509, 2130903510, 
            2130903511, 2130903512, 2130903513, 2130903514, 2130903516, 2130903517, 2130903525, 
            2130903642, 2130903643, 2130903644, 2130903645, 2130903651, 2130903652, 2130903653, 
            2130903654, 2130903655, 2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 
            2130904034, 2130904035, 2130904036, 2130904043, 2130904044, 2130904045, 2130904093, 
            2130904104, 2130904154, 2130904155, 2130904156, 2130904157, 2130904158, 2130904159, 
            2130904160, 2130904191, 2130904192, 2130904193
        };

    /**
     * Index 0 holds the same value as index 0 of viewAttrs and of headerAttrs.
     */
    public static final int[] searchAttrs = {
            16842804, 2130903505, 2130903506
        };

}
