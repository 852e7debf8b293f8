/*
 * Draws one fixed text label per variant inside a three-argument composable lambda, with the
 * variant chosen once at construction. Every branch has the same shape: cast the second argument
 * to the composer and the third to an int of change bits, test those bits together with
 * composer.B(), and either call composer.O() or draw the label, then return j5.B_2.a. Most
 * branches draw through J.S3_2.b with only text and composer set; variants 0 and 4 add a modifier
 * and a style, and 19 and 20 go through Notices.notice. The companion builds one shared instance
 * per variant from 0 to 29.
 */
package app.ui2

/**
 * Composable content of simple text labels and list headers, one instance per label.
 */
class ButtonLabelContent(@JvmField val variant: Int) : y5.q_2 {

    /**
     * The first argument is ignored by every branch; the second must be an M.p_2 and the third a
     * Number, or the casts throw ClassCastException before anything is drawn.
     */
    override fun invoke(arg: Any?, arg1: Any?, arg2: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = arg1 as M.p_2
                // Only bits 0 and 4 of changed matter to the test below, so values such as 16 and
                // 48 behave the same.
                val changed = (arg2 as Number).toInt()
                // The mask keeps bits 0 and 4, and the test needs bit 4 set with bit 0 clear: 16
                // gives 16 and so goes on to composer.B(), while 17 gives 17 and 0 gives 0, both
                // drawing the label without consulting composer.B().
                if ((changed and 0x11) == 16 && composer.B()) {
                    // When composer.B() returns true for those bits, composer.O() is the only call
                    // made and nothing is drawn.
                    composer.O()
                } else {
                    // Variant 0 is the header: its text goes through r6.l_2.S like every label,
                    // and its style is field i of the value the composer returns for J.Z3_2.a.
                    val text: String = r6.l_2.S("All maps")
                    val style: E0.N_2 = (composer.k(J.Z3_2.a) as J.Y3_2).i
                    // The modifier is built from Y.n_2.a with 0, 12, 0, 4 and 5 and passed second;
                    // this call also passes 48 rather than 0 after composer and ends with 65532
                    // rather than 131070.
                    J.S3_2.b(text, androidx.compose.foundation.layout.a_2.o(Y.n_2.a, 0.0f, 12.0f, 0.0f, 4.0f, 5), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
                }
                // Every branch returns j5.B_2.a whether it drew or not, so callers get the same
                // result on both paths.
                j5.B_2.a
            }
            // Variants 1 to 3 and 5 to 29, except 19 and 20, call J.S3_2.b with only the text and
            // composer filled in, every other argument null or zero, and flags 0, 0, 131070.
            1 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Move"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // The text Save is drawn by variants 2, 12, 14 and 21 alike; they differ only in which
            // companion field names them.
            2 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // Cancel is drawn the same way by variants 3, 8, 10 and 11.
            3 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Cancel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            4 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val text: String = r6.l_2.S("From STEPBible.org (TIPNR), CC BY 4.0. Where it is today, other sites, outlines and photos: OpenBible.info, CC BY 4.0 (outlines partly \u00a9 OpenStreetMap contributors, ODbL; photos by their photographers, under the licence named). Map: Natural Earth.")
                    // Its style is field l rather than field i of the same J.Z3_2.a value used by
                    // variant 0, and field A of the J.a0_2.a value supplies the colour passed
                    // third.
                    val style: E0.N_2 = (composer.k(J.Z3_2.a) as J.Y3_2).l
                    val color: Long = (composer.k(J.a0_2.a) as J.Y_2).A
                    // The modifier here comes from a_2.m with 0, 12 and 1 instead of a_2.o, and
                    // the call ends with 65528.
                    J.S3_2.b(text, androidx.compose.foundation.layout.a_2.m(Y.n_2.a, 0.0f, 12.0f, 1), color, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                }
                j5.B_2.a
            }
            5 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // From here on each plain branch differs from its neighbours only in the
                    // string literal, so a new plain label needs a new branch and a matching
                    // companion field.
                    J.S3_2.b(r6.l_2.S("Family tree"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            6 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Tags"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // Done is shared by variants 7, 24 and 25.
            7 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Done"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // Variant 8 repeats variant 3 exactly; cancelDialogButton and cancelButton are
            // separate fields but draw identical output.
            8 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Cancel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            9 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Save this layout\u2026"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            10 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Cancel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // Variants 10 and 11 are two more copies of the Cancel branch, reached through
            // cancelSearchButton and cancelEditButton.
            11 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Cancel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            12 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            13 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Close"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            14 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // Start fresh keeps the plain call, setting no style, colour or modifier of its own.
            15 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Start fresh"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            16 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Open beside"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            17 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Go to"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // Variants 16 to 18 carry Open beside, Go to and New tab; only the literal changes
            // between them.
            18 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("New tab"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            19 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // Variants 19 and 20 pass their text to Notices.notice with the composer and 0
                    // instead of J.S3_2.b, so their look comes from Notices.notice.
                    Notices.notice(r6.l_2.S("Online Bibles need the internet."), composer, 0)
                }
                j5.B_2.a
            }
            20 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // This text ends with the same single ellipsis character as variant 9.
                    Notices.notice(r6.l_2.S("Looking up online Bibles\u2026"), composer, 0)
                }
                j5.B_2.a
            }
            21 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            22 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Try again"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // Variants 23 to 28 continue the plain pattern with Copy, Done twice, Share, Highlight
            // and Colour.
            23 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Copy"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            24 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Done"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            25 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Done"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            26 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Share"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            27 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Highlight"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            // The literal uses the spelling Colour and reaches r6.l_2.S unchanged as its only
            // argument.
            28 -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Colour"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
            else -> {
                val composer = arg1 as M.p_2
                val changed = (arg2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(r6.l_2.S("Note"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                }
                j5.B_2.a
            }
        }
    }

    /**
     * Each field's number matches a branch of invoke, 0 to 29, so renumbering branches without
     * updating these changes what a field draws; several fields with different names draw the same
     * text.
     */
    companion object {
        @JvmField val allMapsHeader = ButtonLabelContent(0)
        @JvmField val moveButton = ButtonLabelContent(1)
        @JvmField val saveButton = ButtonLabelContent(2)
        @JvmField val cancelButton = ButtonLabelContent(3)
        @JvmField val attributionNote = ButtonLabelContent(4)
        @JvmField val familyTreeButton = ButtonLabelContent(5)
        @JvmField val tagsButton = ButtonLabelContent(6)
        @JvmField val doneButton = ButtonLabelContent(7)
        @JvmField val cancelDialogButton = ButtonLabelContent(8)
        @JvmField val saveLayoutButton = ButtonLabelContent(9)
        @JvmField val cancelSearchButton = ButtonLabelContent(10)
        @JvmField val cancelEditButton = ButtonLabelContent(11)
        @JvmField val saveNoteButton = ButtonLabelContent(12)
        @JvmField val closeButton = ButtonLabelContent(13)
        @JvmField val saveDialogButton = ButtonLabelContent(14)
        @JvmField val startFreshButton = ButtonLabelContent(15)
        @JvmField val openBesideButton = ButtonLabelContent(16)
        @JvmField val goToButton = ButtonLabelContent(17)
        @JvmField val newTabButton = ButtonLabelContent(18)
        @JvmField val offlineNotice = ButtonLabelContent(19)
        @JvmField val loadingNotice = ButtonLabelContent(20)
        @JvmField val saveChangesButton = ButtonLabelContent(21)
        @JvmField val tryAgainButton = ButtonLabelContent(22)
        @JvmField val copyButton = ButtonLabelContent(23)
        @JvmField val confirmDoneButton = ButtonLabelContent(24)
        @JvmField val doneDialogButton = ButtonLabelContent(25)
        @JvmField val shareButton = ButtonLabelContent(26)
        @JvmField val highlightButton = ButtonLabelContent(27)
        @JvmField val colourButton = ButtonLabelContent(28)
        @JvmField val noteButton = ButtonLabelContent(29)
    }
}
