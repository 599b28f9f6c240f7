public class ScriptedRunTask
        extends AutoTask {
    // Encoded text data, decoded on demand.
    private static final short[] codeTable = new short[]{467, 366, 500, 445, 510, 501, 488, 484, 8026, 499, 2543, 2520, 2521, 2512, 2454, 294, 274, 275, 264, 327, 297, 271, 270, 8096, 266, 327, 305, 8066, 327, 342, 343};
    /**
     * Built once by the static initializer from codeValues and read as scratchInts()[codes()[k]];
     * for example codes()[7] is 7 and scratchInts[7] is -1, the value passed as the trailing
     * open() and setMode() arguments throughout step().
     */
    private static int[] scratchInts;
    /**
     * Holds 36 constants written only by fillCodes(). Entries 0 to 8 equal their own index, and
     * the rest point at other indices or hold plain values. The field stays null if fillCodes()
     * never runs.
     */
    private static int[] codeValues;

    static {
        // codes() reads codeValues, so fillCodes() has to run before any lookup below; here it
        // runs only when Threads.stateCode() is negative, and otherwise codeValues stays null.
        if (isNegative(Threads.stateCode())) {
            fillCodes();
        }
        int[] values;
        // Holds 28 values, indices 0 to 27, each written exactly once below. Worked through
        // fillCodes: scratchInts[codes[2]] is scratchInts[2] = codes[0] = 0, scratchInts[codes[7]]
        // = codes[29] = -1, and scratchInts[codes[10]] = codes[34] = -2.
        scratchInts = values = new int[codes()[28]];
        // Index 0 is stored through the local, so this first write does not depend on
        // Config2.revision(), while every later write goes through scratchInts(), which needs that
        // revision to be zero or more. scratchInts[0] = codes()[25] = 9, the stage at which
        // canSelect() turns true.
        values[codes()[0]] = codes()[25];
        scratchInts()[codes()[1]] = codes()[1];
        scratchInts()[codes()[2]] = codes()[0];
        scratchInts()[codes()[3]] = codes()[2];
        scratchInts()[codes()[4]] = codes()[3];
        scratchInts()[codes()[5]] = codes()[4];
        scratchInts()[codes()[6]] = codes()[16];
        scratchInts()[codes()[7]] = codes()[29];
        scratchInts()[codes()[8]] = codes()[17];
        // From here the indices come from codes() entries that are not identity: codes()[25] is 9,
        // so this stores codes()[15] = 21 at index 9, the place used by stage 4.
        scratchInts()[codes()[25]] = codes()[15];
        scratchInts()[codes()[26]] = codes()[30];
        scratchInts()[codes()[27]] = codes()[31];
        scratchInts()[codes()[22]] = codes()[14];
        scratchInts()[codes()[23]] = codes()[32];
        scratchInts()[codes()[24]] = codes()[33];
        // codes()[9] is 15, so index 15 receives codes()[20] = 26, the place compared and opened
        // in stages 6 and 8.
        scratchInts()[codes()[9]] = codes()[20];
        scratchInts()[codes()[10]] = codes()[34];
        scratchInts()[codes()[11]] = codes()[35];
        scratchInts()[codes()[12]] = codes()[5];
        scratchInts()[codes()[13]] = codes()[6];
        scratchInts()[codes()[14]] = codes()[7];
        scratchInts()[codes()[15]] = codes()[8];
        scratchInts()[codes()[16]] = codes()[26];
        scratchInts()[codes()[17]] = codes()[27];
        scratchInts()[codes()[18]] = codes()[22];
        scratchInts()[codes()[19]] = codes()[23];
        scratchInts()[codes()[20]] = codes()[24];
        scratchInts()[codes()[21]] = codes()[9];
    }

    private static int[] codes() {
        // Returns codeValues only while StringOps.modeCode() is negative and null otherwise; every
        // read of the constant table in the class, including those inside fillCodes() and the
        // static initializer, goes through this check.
        return isNegative(StringOps.modeCode()) ? codeValues : null;
    }

    public ScriptedRunTask() {
        super.init();
    }

    @Override
    public String toString() {
        // The text comes from TextUtil.decodeChars over codeTable(), which hands back the table
        // only while MainCanvas.phase() is zero or less.
        return TextUtil.decodeChars(codeTable(), 15, 16, 359);
    }

    private static void select(ScriptedRunTask task, int a, int b) {
        // The selection goes through only while Flags.level() is positive; otherwise nothing
        // happens, and the calling branch of step() still returns as if it had selected.
        if (isPositive(Flags.level())) {
            task.select(a, b);
        }
    }

    private static boolean hasJob(Job job) {
        int flag;
        // True only when MainCanvas.phase() is negative and job is non-null. The flag is
        // codes()[1] = 1 or codes()[0] = 0, and its low bit gives the boolean, so a phase of zero
        // or more yields false even for a present job.
        if (isNegative(MainCanvas.phase())) {
            flag = isNonNull(job) ? codes()[1] : codes()[0];
        } else {
            flag = 0;
        }
        return (flag & 1) != 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isNonNull(Object obj) {
        return obj != null;
    }

    private static boolean isZeroChecked(int n) {
        int flag;
        // Tests n for zero only while StringOps.modeCode() is negative, and returns false
        // otherwise; step() uses it for every kind 0 test, so with a non-negative mode code kind 0
        // skips its own branch.
        if (isNegative(StringOps.modeCode())) {
            flag = (n == 0) ? codes()[1] : codes()[0];
        } else {
            flag = 0;
        }
        return (flag & 1) != 0;
    }

    private static boolean atLeastChecked(int a, int b) {
        int flag;
        // Compares only while MainCanvas.phase() is zero or less; a positive phase makes it false,
        // so canSelect() and update()'s option-range test then never pass.
        if (isNotPositive(MainCanvas.phase())) {
            flag = (a >= b) ? codes()[1] : codes()[0];
        } else {
            flag = 0;
        }
        return (flag & 1) != 0;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    private static boolean equalFlag(int a, int b) {
        // Has no guard of its own and reads codes() directly; equalChecked() adds the
        // Flags.level() condition around it.
        int flag = (a == b) ? codes()[1] : codes()[0];
        return (flag & 1) != 0;
    }

    private static void setLayoutSlot(int n) {
        Channel channel;
        // Nothing happens when Threads.channelAt(n) is null. Otherwise the view scrolls to the
        // channel's x and y, the player's channel field is set, and Config2.bind gets the label of
        // the channel's owner before the world is cleared and scanned.
        if (isNonNull(channel = Threads.channelAt(n))) {
            MainCanvas.scrollTo(MainCanvas.xOf(channel), AlertText.yOf(channel));
            Config.getPlayer().channel = channel;
            Config2.bind(MainCanvas.context(), Config.getLabel(Threads.ownerOf(channel)));
            World.clear();
            // Scans the world's entries in order, posts (0, n, index, 0) for the first entry whose
            // name matches the text from StringOps.decode, then stops. The size is re-read on each
            // pass. Every entry reached must be an SoftKey, or the cast throws
            // ClassCastException.
            int index = codes()[0];
            while (true) {
                int count = MainCanvas.sizeOf(entriesOf(Threads.world()));
                if (index >= count) {
                    break;
                }
                SoftKey track;
                if (isNonNull(track = (SoftKey) World.entryAt(entriesOf(Threads.world()), index))
                        && isNonZero(Threads.matches(Config.getLabel(track),
                        TextUtil.decodeChars(codeTable(), 0, 10, 413)) ? 1 : 0)) {
                    // The post carries (byte) 0 first and 0 last, with n and the matching entry's
                    // index in between, and StringOps.commit() follows at once.
                    StringOps.post(MainCanvas.context(), (byte) codes()[0], n, index, codes()[0]);
                    StringOps.commit();
                    break;
                }
                index++;
            }
            // codes()[0] is 0, so dirty becomes false whether or not the scan found a match, and
            // also after a break.
            Threads.world().dirty = codes()[0] != 0;
        }
    }

    // Dispatches on the item's stage and the kind of its current target.
    public void step(MapCharacter item, byte menuId, byte channelIndex) {
        // differsChecked() is false whenever Threads.stateCode() is positive, so in that state
        // even a nonzero stage takes the stage-0 path at the bottom. Each nested test peels off
        // one stage: the else of the test against codes()[k] handles stage k for k from 1 to 7,
        // and the innermost negated test handles stage 8.
        int stage;
        if (isNonZero(differsChecked(stage = World.stageOf(item), codes()[0]) ? 1 : 0)) {
            if (isNonZero(differsChecked(stage, codes()[1]) ? 1 : 0)) {
                if (isNonZero(differsChecked(stage, codes()[2]) ? 1 : 0)) {
                    if (isNonZero(differsChecked(stage, codes()[3]) ? 1 : 0)) {
                        if (isNonZero(differsChecked(stage, codes()[4]) ? 1 : 0)) {
                            if (isNonZero(differsChecked(stage, codes()[5]) ? 1 : 0)) {
                                if (isNonZero(differsChecked(stage, codes()[6]) ? 1 : 0)) {
                                    if (isNonZero(differsChecked(stage, codes()[7]) ? 1 : 0)) {
                                        if (!isNonZero(differsChecked(stage, codes()[8]) ? 1 : 0)) {
                                            // Stage 8, kind 0: when Config.getPlace() already
                                            // equals 26 (scratchInts[15]), the mode is set to -1
                                            // and select(-1, 1) runs; otherwise place 26 is opened
                                            // with (-1, -1, -1) and this call ends there.
                                            if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                                                if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[9]]) ? 1 : 0)) {
                                                    setMode(this, scratchInts()[codes()[7]]);
                                                    select(this, scratchInts()[codes()[7]], scratchInts()[codes()[1]]);
                                                    return;
                                                }
                                                open(this, scratchInts()[codes()[9]], scratchInts()[codes()[7]],
                                                        scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                                return;
                                            }
                                            // Any other kind opens menuId with (-2, -1, -1),
                                            // refreshes, and then repositions on channelIndex
                                            // through the same path as stage 0.
                                            super.open(menuId, scratchInts()[codes()[10]], scratchInts()[codes()[7]],
                                                    scratchInts()[codes()[7]]);
                                            Threads.refresh();
                                            setLayoutSlotChecked(channelIndex);
                                            return;
                                        }
                                    } else {
                                        // Stage 7, kind 0 works like stage 8 kind 0 but with place
                                        // 71 (scratchInts[17]): it selects (-1, 1) under mode -1
                                        // when 71 is current, and opens 71 otherwise.
                                        if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                                            if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[11]]) ? 1 : 0)) {
                                                setMode(this, scratchInts()[codes()[7]]);
                                                select(this, scratchInts()[codes()[7]], scratchInts()[codes()[1]]);
                                                return;
                                            }
                                            open(this, scratchInts()[codes()[11]], scratchInts()[codes()[7]],
                                                    scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                            return;
                                        }
                                        // Kind 1 is the only stage-7 kind that first opens menuId
                                        // with (-2, -1, -1), then moves the cursor to
                                        // (channelIndex, 0, 0) before answering 1.
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[1]]) ? 1 : 0)) {
                                            super.open(menuId, scratchInts()[codes()[10]], scratchInts()[codes()[7]],
                                                    scratchInts()[codes()[7]]);
                                            MainCanvas.setCursor(channelIndex, scratchInts()[codes()[2]], scratchInts()[codes()[2]]);
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        // Kinds 2 to 15 each answer on channelIndex with a fixed
                                        // value and then commit: 0 for kinds 2, 7 and 11, 1 for
                                        // kinds 3, 4, 10, 12 and 15, and 2 for kinds 5, 6, 8, 9,
                                        // 13 and 14. Kinds 6 and 11 also set the cursor to
                                        // (channelIndex, 0, 0) first.
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[3]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[2]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[4]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[5]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[12]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[3]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[13]]) ? 1 : 0)) {
                                            MainCanvas.setCursor(channelIndex, scratchInts()[codes()[2]], scratchInts()[codes()[2]]);
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[3]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[14]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[2]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[15]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[3]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        // This test compares against scratchInts[0] = 9, so it
                                        // handles kind 9 even though it sits between the kind 8
                                        // and kind 10 tests.
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[0]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[3]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[16]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[17]]) ? 1 : 0)) {
                                            MainCanvas.setCursor(channelIndex, scratchInts()[codes()[2]], scratchInts()[codes()[2]]);
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[2]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[18]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[19]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[3]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[20]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[3]]);
                                            StringOps.commit();
                                            return;
                                        }
                                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[21]]) ? 1 : 0)) {
                                            Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                                            StringOps.commit();
                                            return;
                                        }
                                    }
                                } else {
                                    // Stage 6. Kind 0 works as in stage 8 with menu 26. Kinds 1, 2
                                    // and 3 open menus 2, 71 and 26 with (-2, -1, -1), then call
                                    // AlertText.pause(500) before returning.
                                    if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                                        if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[9]]) ? 1 : 0)) {
                                            setMode(this, scratchInts()[codes()[7]]);
                                            select(this, scratchInts()[codes()[7]], scratchInts()[codes()[1]]);
                                            return;
                                        }
                                        open(this, scratchInts()[codes()[9]], scratchInts()[codes()[7]],
                                                scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                        return;
                                    }
                                    if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[1]]) ? 1 : 0)) {
                                        super.open(scratchInts()[codes()[3]], scratchInts()[codes()[10]],
                                                scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                        AlertText.pause(500L);
                                        return;
                                    }
                                    if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[3]]) ? 1 : 0)) {
                                        super.open(scratchInts()[codes()[11]], scratchInts()[codes()[10]],
                                                scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                        AlertText.pause(500L);
                                        return;
                                    }
                                    if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[4]]) ? 1 : 0)) {
                                        super.open(scratchInts()[codes()[9]], scratchInts()[codes()[10]],
                                                scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                        AlertText.pause(500L);
                                        return;
                                    }
                                }
                            } else {
                                // Stage 5 works on place 20 (scratchInts[12]). With 20 current,
                                // kind 0 sets mode -1 and selects (3, 1), and kind 1 sets mode 211
                                // and selects (54, 1); with another place, either kind opens 20
                                // with (-1, -1, -1).
                                if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                                    if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[22]]) ? 1 : 0)) {
                                        setMode(this, scratchInts()[codes()[7]]);
                                        select(this, scratchInts()[codes()[4]], scratchInts()[codes()[1]]);
                                        return;
                                    }
                                    open(this, scratchInts()[codes()[22]], scratchInts()[codes()[7]],
                                            scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                    return;
                                }
                                if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[1]]) ? 1 : 0)) {
                                    if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[22]]) ? 1 : 0)) {
                                        setMode(this, scratchInts()[codes()[23]]);
                                        select(this, scratchInts()[codes()[24]], scratchInts()[codes()[1]]);
                                        return;
                                    }
                                    open(this, scratchInts()[codes()[22]], scratchInts()[codes()[7]],
                                            scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                    return;
                                }
                            }
                        } else {
                            // Stage 4: kinds 0 and 1 use place 21 and kind 2 uses place 23. With
                            // that place current they set mode -1, 209 or 210 and select (-1, 1),
                            // (3, 1) or (4, 1) respectively; otherwise they open the place with
                            // (-1, -1, -1).
                            if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                                if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[25]]) ? 1 : 0)) {
                                    setMode(this, scratchInts()[codes()[7]]);
                                    select(this, scratchInts()[codes()[7]], scratchInts()[codes()[1]]);
                                    return;
                                }
                                open(this, scratchInts()[codes()[25]], scratchInts()[codes()[7]],
                                        scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                return;
                            }
                            if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[1]]) ? 1 : 0)) {
                                if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[25]]) ? 1 : 0)) {
                                    setMode(this, scratchInts()[codes()[26]]);
                                    select(this, scratchInts()[codes()[4]], scratchInts()[codes()[1]]);
                                    return;
                                }
                                open(this, scratchInts()[codes()[25]], scratchInts()[codes()[7]],
                                        scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                return;
                            }
                            if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[3]]) ? 1 : 0)) {
                                if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[8]]) ? 1 : 0)) {
                                    setMode(this, scratchInts()[codes()[27]]);
                                    select(this, scratchInts()[codes()[5]], scratchInts()[codes()[1]]);
                                    return;
                                }
                                open(this, scratchInts()[codes()[8]], scratchInts()[codes()[7]],
                                        scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                                return;
                            }
                        }
                    } else {
                        if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                            // Stage 3, kind 0 pauses with 2000, puts the cursor at (4, 0, 0)
                            // rather than at channelIndex, then calls World.place with 9, 0 and 3
                            // before committing.
                            AlertText.pause(2000L);
                            MainCanvas.setCursor(scratchInts()[codes()[5]], scratchInts()[codes()[2]], scratchInts()[codes()[2]]);
                            World.place(MainCanvas.context(), scratchInts()[codes()[0]], scratchInts()[codes()[2]],
                                    scratchInts()[codes()[4]]);
                            StringOps.commit();
                            return;
                        }
                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[1]]) ? 1 : 0)) {
                            // Starts job 0 only when jobsOf(item)[0] is non-null and
                            // MainCanvas.phase() is negative, and commits either way; jobsOf(item)
                            // must have an element 0, or the index throws.
                            if (isNonZero(hasJob(Threads.jobsOf(item)[scratchInts()[codes()[2]]]) ? 1 : 0)) {
                                Threads.startJob(MainCanvas.context(), scratchInts()[codes()[2]]);
                            }
                            StringOps.commit();
                            return;
                        }
                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[3]]) ? 1 : 0)) {
                            // Stage 3, kinds 2 and 3 both work on place 23; with it current they
                            // set mode -1 and select (1, 1) or (2, 1), and otherwise they open 23.
                            if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[8]]) ? 1 : 0)) {
                                setMode(this, scratchInts()[codes()[7]]);
                                select(this, scratchInts()[codes()[1]], scratchInts()[codes()[1]]);
                                return;
                            }
                            open(this, scratchInts()[codes()[8]], scratchInts()[codes()[7]],
                                    scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                            return;
                        }
                        if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[4]]) ? 1 : 0)) {
                            if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[8]]) ? 1 : 0)) {
                                setMode(this, scratchInts()[codes()[7]]);
                                select(this, scratchInts()[codes()[3]], scratchInts()[codes()[1]]);
                                return;
                            }
                            open(this, scratchInts()[codes()[8]], scratchInts()[codes()[7]],
                                    scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                            return;
                        }
                    }
                } else {
                    if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                        // Stage 2, kind 0 repeats the job-0 start of stage 3 kind 1; kind 1 below
                        // uses place 22 and selects (0, 1) once it is current.
                        if (isNonZero(hasJob(Threads.jobsOf(item)[scratchInts()[codes()[2]]]) ? 1 : 0)) {
                            Threads.startJob(MainCanvas.context(), scratchInts()[codes()[2]]);
                        }
                        StringOps.commit();
                        return;
                    }
                    if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[1]]) ? 1 : 0)) {
                        if (isNonZero(equalChecked(Config.getPlace(), scratchInts()[codes()[6]]) ? 1 : 0)) {
                            setMode(this, scratchInts()[codes()[7]]);
                            select(this, scratchInts()[codes()[2]], scratchInts()[codes()[1]]);
                            return;
                        }
                        open(this, scratchInts()[codes()[6]], scratchInts()[codes()[7]],
                                scratchInts()[codes()[7]], scratchInts()[codes()[7]]);
                        return;
                    }
                }
            } else {
                if (isNonZero(isZeroChecked(Threads.kindOf(MainCanvas.targetOf(item))) ? 1 : 0)) {
                    // Stage 1 answers by kind: kind 0 sets the cursor to (channelIndex, 0, 0) and
                    // answers 1, then kinds 1, 2, 3 and 4 answer 0, 1, 2 and 0.
                    MainCanvas.setCursor(channelIndex, scratchInts()[codes()[2]], scratchInts()[codes()[2]]);
                    Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                    StringOps.commit();
                    return;
                }
                if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[1]]) ? 1 : 0)) {
                    Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[2]]);
                    StringOps.commit();
                    return;
                }
                if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[3]]) ? 1 : 0)) {
                    Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[1]]);
                    StringOps.commit();
                    return;
                }
                if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[4]]) ? 1 : 0)) {
                    Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[3]]);
                    StringOps.commit();
                    return;
                }
                if (isNonZero(equalChecked(Threads.kindOf(MainCanvas.targetOf(item)), scratchInts()[codes()[5]]) ? 1 : 0)) {
                    Config2.answer(MainCanvas.context(), channelIndex, scratchInts()[codes()[2]]);
                    StringOps.commit();
                    return;
                }
            }
            // Any stage 1 to 8 whose kind matched no test ends here without acting, for example
            // stage 7 with kind 16; only stage 0 reaches setLayoutSlotChecked() below.
            return;
        }
        // Stage 0, or any stage while differsChecked() is forced false, repositions on
        // channelIndex, and only while AlertText.counter() is zero or more.
        setLayoutSlotChecked(channelIndex);
    }

    /**
     * Opens only while Flags.level() is positive.
     */
    private static void open(ScriptedRunTask task, int a, int b, int c, int d) {
        if (isPositive(Flags.level())) {
            // task.open resolves to the inherited AutoTask method, the same one the super.open
            // calls in step() and update() reach without this Flags.level() guard.
            task.open(a, b, c, d);
        }
    }

    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    private static boolean equalChecked(int a, int b) {
        boolean result;
        // False whenever Flags.level() is zero or less, whatever a and b are, so every place and
        // kind comparison in step() fails in that state.
        if (isPositive(Flags.level())) {
            result = equalFlag(a, b);
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNull(Target target) {
        return target == null;
    }

    private static boolean atLeastFlag(int a, int b) {
        int flag = atLeast(a, b) ? codes()[1] : codes()[0];
        return (flag & 1) != 0;
    }

    public boolean canSelect(MapCharacter item) {
        // True once the stage reaches scratchInts[0] = 9: stage 8 gives false and stage 9 or 10
        // gives true, provided MainCanvas.phase() is zero or less.
        return atLeastChecked(World.stageOf(item), scratchInts()[codes()[0]]);
    }

    private static void setMode(ScriptedRunTask task, int n) {
        // The mode changes only while Threads.stateCode() is zero or less; the select() that
        // follows in step() has its own, different guard.
        if (isNotPositive(Threads.stateCode())) {
            task.setMode(n);
        }
    }

    private static boolean differs(int a, int b) {
        // Plain inequality turned into the 1/0 flag and back through its low bit; differsChecked()
        // is its only caller.
        int flag = (a != b) ? codes()[1] : codes()[0];
        return (flag & 1) != 0;
    }

    private static boolean differsChecked(int a, int b) {
        boolean result;
        // Returns false, meaning "same", whenever Threads.stateCode() is positive, which is what
        // sends step()'s first test down the stage-0 path in that state.
        if (isNotPositive(Threads.stateCode())) {
            result = differs(a, b);
        } else {
            result = false;
        }
        return result;
    }

    private static void setLayoutSlotChecked(int n) {
        // Lets setLayoutSlot() run only while AlertText.counter() is zero or more; otherwise the
        // channel, view and world stay untouched.
        if (isNonNegative(AlertText.counter())) {
            setLayoutSlot(n);
        }
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    // Fills the constant table used for all indices above.
    private static void fillCodes() {
        int[] values;
        // The chained assignment sets codeValues before the stores below, which read it back
        // through codes(); StringOps.modeCode() therefore has to be negative while this runs.
        codeValues = values = new int[36];
        values[0] = 0;
        codes()[1] = 1;
        codes()[2] = 2;
        codes()[3] = 3;
        codes()[4] = 4;
        codes()[5] = 5;
        codes()[6] = 6;
        codes()[7] = 7;
        codes()[8] = 8;
        // From index 9 on the entries are no longer identity: codes()[9] is 15 and codes()[25] is
        // 9, so the static initializer's scratchInts()[codes()[25]] writes index 9.
        codes()[9] = 15;
        codes()[10] = 16;
        codes()[11] = 17;
        codes()[12] = 18;
        codes()[13] = 19;
        codes()[14] = 20;
        codes()[15] = 21;
        codes()[16] = 22;
        codes()[17] = 23;
        codes()[18] = 24;
        codes()[19] = 25;
        codes()[20] = 26;
        codes()[21] = 27;
        codes()[22] = 12;
        codes()[23] = 13;
        codes()[24] = 14;
        codes()[25] = 9;
        codes()[26] = 10;
        codes()[27] = 11;
        codes()[28] = 28;
        // Entries 29 to 35 hold -1, 209, 210, 211, 54, -2 and 71; the static initializer reads
        // them only as stored values, never as indices.
        codes()[29] = -1;
        codes()[30] = 209;
        codes()[31] = 210;
        codes()[32] = 211;
        codes()[33] = 54;
        codes()[34] = -2;
        codes()[35] = 71;
    }

    private static EntryList entriesOf(World world) {
        // Returns the world's entries only while Config2.revision() is positive, and null
        // otherwise.
        return isPositive(Config2.revision()) ? world.entries : null;
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    private static short[] codeTable() {
        // Hands back the encoded table only while MainCanvas.phase() is zero or less; toString()
        // and update() decode from it.
        return isNotPositive(MainCanvas.phase()) ? codeTable : null;
    }

    private static void setActiveChecked(boolean flag) {
        if (isNotPositive(Threads.stateCode())) {
            AutoTask.setActive(flag);
        }
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static int[] scratchInts() {
        // Returns the field only while Config2.revision() is zero or more; the static
        // initializer's writes and all of step()'s constants depend on this.
        return isNonNegative(Config2.revision()) ? scratchInts : null;
    }

    private static boolean equalTo(int a, int b) {
        return a == b;
    }

    private static boolean jobFlag(Job job) {
        int flag = isNonNull(job) ? codes()[1] : codes()[0];
        return (flag & 1) != 0;
    }

    @Override
    public final void update() {
        // Each call acts on the current player and takes at most one scripted action before
        // returning.
        MapCharacter item = Config.getPlayer();
        int done;
        // The completion check runs only when AlertText.isReady accepts Config2.revision(). With
        // stage 9 or more, the decoded message is shown, Config2.reset() runs, and nothing else
        // happens on this call.
        if (AlertText.isReady(Config2.revision())) {
            done = canSelect(item) ? 1 : 0;
        } else {
            done = 0;
        }
        if (isNonZero(done)) {
            StringOps.showMessage(TextUtil.decodeChars(codeTable(), 10, 5, 2487));
            Config2.reset();
        } else {
            // Both values are read once per call and passed unchanged to step().
            byte menuId = Threads.menuId();
            byte channelIndex = Threads.channelIndex();
            // A zero or negative pending count makes AutoTask inactive, since codes()[0] is 0 and so
            // passes false.
            if (isNotPositive(Threads.pendingCount(Config.getPlayer()))) {
                int active = codes()[0];
                if (isNotPositive(Threads.stateCode())) {
                    AutoTask.setActive(active != 0);
                }
            } else {
                Target target;
                // A missing target means the list is not open yet, so the code first makes sure
                // menuId is the current place and only then positions the cursor.
                if ((target = MainCanvas.targetOf(item)) == null) {
                    // If menuId is not the selected menu, it is opened as open(menuId, -2, -1,
                    // -1), and the rest waits for a later call.
                    if (isNonZero(differsChecked(Config.getPlace(), menuId) ? 1 : 0)) {
                        super.open(menuId, scratchInts()[codes()[10]], scratchInts()[codes()[7]],
                                scratchInts()[codes()[7]]);
                        return;
                    }
                    // from and to are both scratchInts[2] = 0, so the cursor goes to
                    // (channelIndex, 0, 0), but only when AlertText.isReady accepts
                    // AlertText.counter(); the commit and pendingStep still follow.
                    int from = scratchInts()[codes()[2]];
                    int to = scratchInts()[codes()[2]];
                    if (AlertText.isReady(AlertText.counter())) {
                        MainCanvas.setCursor(channelIndex, from, to);
                    }
                    StringOps.commit();
                    // pendingStep is not declared here; it is set to -1 after the commit on this
                    // path and on the option-range path below, and nowhere else in this class.
                    pendingStep = scratchInts()[codes()[7]];
                    return;
                }
                // With four options the limit is 4 - 1 = 3, so kind 3 or higher is handled here
                // like a missing target and never reaches step(), while kinds 0 to 2 fall through.
                if (isNonZero(atLeastChecked(Threads.kindOf(MainCanvas.targetOf(item)),
                        MainCanvas.optionsOf(MainCanvas.targetOf(item)).length
                                - scratchInts()[codes()[1]]) ? 1 : 0)) {
                    if (isNonZero(differsChecked(Config.getPlace(), menuId) ? 1 : 0)) {
                        super.open(menuId, scratchInts()[codes()[10]], scratchInts()[codes()[7]],
                                scratchInts()[codes()[7]]);
                        return;
                    }
                    // Unlike the missing-target path, the cursor move here has no AlertText
                    // readiness check.
                    MainCanvas.setCursor(channelIndex, scratchInts()[codes()[2]], scratchInts()[codes()[2]]);
                    StringOps.commit();
                    pendingStep = scratchInts()[codes()[7]];
                    return;
                }
                // step() runs only when AlertText.isReady accepts Flags.level(); otherwise this
                // call ends with no action.
                if (AlertText.isReady(Flags.level())) {
                    step(item, menuId, channelIndex);
                }
            }
        }
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean zeroFlag(int n) {
        int flag = isZero(n) ? codes()[1] : codes()[0];
        return (flag & 1) != 0;
    }

    private static void initCodes() {
        if (isNegative(Threads.stateCode())) {
            fillCodes();
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
