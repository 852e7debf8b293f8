package app.verse

object PinIcons {

    /**
     * Runs IconInitializer(0) when the object loads; its result is not kept.
     */
    init {
        r6.l_2.G(IconInitializer(0))
    }

    @JvmField
    val pinIcon: j5.p_2 = r6.l_2.G(IconInitializer(1))

    @JvmField
    val checkboxIcon: j5.p_2 = r6.l_2.G(IconInitializer(2))

    @JvmField
    val uncheckedIcon: j5.p_2 = r6.l_2.G(IconInitializer(3))

    @JvmField
    val indeterminateIcon: j5.p_2 = r6.l_2.G(IconInitializer(4))

    @JvmField
    val checkedIcon: j5.p_2 = r6.l_2.G(IconInitializer(5))

    @JvmField
    val closeIcon: j5.p_2 = r6.l_2.G(IconInitializer(6))

    @JvmField
    val sortIcon: j5.p_2 = r6.l_2.G(IconInitializer(7))

    @JvmField
    val unpinIcon: j5.p_2 = r6.l_2.G(IconInitializer(8))

    @JvmStatic
    fun createCheckboxIcon(
        desc: String,
        checked: Boolean?,
        indeterminate: Boolean = false,
        size: Int? = null
    ): k0.e_2 {
        val defaultWidth = 24f
        val defaultHeight = 24f
        // Every coordinate below is in this 24 by 24 space.
        val builder = k0.d_2(desc, defaultWidth, defaultHeight, false, 224)
        // The fill is drawn only when both size and checked are given. Otherwise only the outline
        // and divider are drawn.
        if (size != null && checked != null) {
            // Translucent fill over the selected half of the split square
            val fill = f0.U_2(f0.t_2.b)
            val pathDataList = ArrayList<Any?>(32)
            // Checked with size 1 fills x 12 to 21. Checked otherwise fills x 3 to 12. Unchecked
            // with size 1 fills y 12 to 20. Otherwise y 4 to 12.
            val bounds: List<*> = if (checked && size == 1) {
                k5.o_2.j0(arrayOf(12.0f, 4.0f, 21.0f, 20.0f))
            } else if (checked) {
                k5.o_2.j0(arrayOf(3.0f, 4.0f, 12.0f, 20.0f))
            } else if (size == 1) {
                k5.o_2.j0(arrayOf(3.0f, 12.0f, 21.0f, 20.0f))
            } else {
                k5.o_2.j0(arrayOf(3.0f, 4.0f, 21.0f, 12.0f))
            }
            val left = (bounds[0] as Number).toFloat()
            val top = (bounds[1] as Number).toFloat()
            val right = (bounds[2] as Number).toFloat()
            val bottom = (bounds[3] as Number).toFloat()
            // Four corners in order, then a close back to left, top.
            pathDataList.add(k0.m_2(left, top))
            pathDataList.add(k0.l_2(right, top))
            pathDataList.add(k0.l_2(right, bottom))
            pathDataList.add(k0.l_2(left, bottom))
            pathDataList.add(k0.i_2.b)
            k0.d_2.a(builder, pathDataList, 0, fill, 0.35f, null, 0.0f, 0, 0, 4.0f)
        }

        // Rounded square outline
        val stroke = f0.U_2(f0.t_2.b)
        val outline = M.X0_2(2)
        outline.k(5.0f, 4.0f)
        outline.i(19.0f, 4.0f)
        outline.b(21.0f, 6.0f)
        outline.i(21.0f, 18.0f)
        outline.b(19.0f, 20.0f)
        outline.i(5.0f, 20.0f)
        outline.b(3.0f, 18.0f)
        outline.i(3.0f, 6.0f)
        outline.b(5.0f, 4.0f)
        outline.d()

        // The divider follows the fill split: x 12 when checked, y 12 when unchecked.
        when (checked) {
            true -> {
                // Vertical divider
                outline.k(12.0f, 4.0f)
                outline.i(12.0f, 20.0f)
            }

            false -> {
                // Horizontal divider
                outline.k(3.0f, 12.0f)
                outline.i(21.0f, 12.0f)
            }

            null -> {
                // Null with indeterminate draws a T, a line at y 13 with a stem down from the top
                // to it. Null alone keeps the plain outline.
                if (indeterminate) {
                    outline.k(3.0f, 13.0f)
                    outline.i(21.0f, 13.0f)
                    outline.k(12.0f, 4.0f)
                    outline.i(12.0f, 13.0f)
                }
            }
        }
        // The outline and divider share one stroke of width 1.8 with no fill.
        k0.d_2.a(builder, outline.a, 0, null, 1.0f, stroke, 1.8f, 1, 1, 4.0f)

        return builder.b()
    }
}
