/*
 * Arithmetic modulo 2^255 - 19 on 16-limb LongArrays, plus point addition and a branch-free scalar
 * ladder on points held as four such elements. add and subtract leave limbs unnormalized. multiply
 * and carry bring them back to 16 bits, and pack does the final reduction. scalarMultiply drives
 * addPoint, which is built from the three limb operations.
 */
package app.io

// Field elements are 16 limbs of 16 bits; the factor 38 folds high limbs back
// because 2^256 is congruent to 38 modulo 2^255 - 19.
object FieldArithmetic {

    /**
     * copyOf pads with zeros to 16 limbs, so one has 1 in limb 0 and 0 everywhere else.
     */
    val zero = longArrayOf(0L).copyOf(0x10)
    val one = longArrayOf(1L).copyOf(0x10)
    val constantA = longArrayOf(0x78a3L, 0x1359L, 0x4dca, 0x75eb, 0xd8ab, 0x4141, 0x0a4d, 0x0070, 
        0xe898, 0x7779, 0x4079, 0x8cc7, 0xfe73, 0x2b6f, 0x6cee, 0x5203).copyOf(0x10)
    val constantB = longArrayOf(0xf159L, 0x26b2, 0x9b94, 0xebd6, 0xb156, 0x8283, 0x149a, 0x00e0, 
        0xd130, 0xeef3, 0x80f2, 0x198e, 0xfce7, 0x56df, 0xd9dc, 0x2406).copyOf(0x10)
    val constantC = longArrayOf(0xd51aL, 0x8f25, 0x2d60, 0xc956, 0xa7b2, 0x9525, 0xc760, 0x692c, 
        0xdc5c, 0xfdd6, 0xe231, 0xc0a4, 0x53fe, 0xcd6e, 0x36d3, 0x2169).copyOf(0x10)
    val constantD = longArrayOf(0x6658L, 0x6666, 0x6666, 0x6666, 0x6666, 0x6666, 0x6666, 0x6666, 
        0x6666, 0x6666, 0x6666, 0x6666, 0x6666, 0x6666, 0x6666, 0x6666).copyOf(0x10)
    val constantE = longArrayOf(0xa0b0L, 0x4a0e, 0x1b27, 0xc4ee, 0xe478, 0xad2f, 0x1806, 0x2f43, 
        0xd7a7, 0x3dfb, 0x99, 0x2b4d, 0xdf0b, 0x4fc1, 0x2480, 0x2b83).copyOf(0x10)
    /**
     * Holds 32 entries of at most 8 bits each, not 16-bit limbs.
     */
    val groupOrder = longArrayOf(0xedL, 0xd3, 0xf5, 0x5c, 0x1a, 0x63, 0x12, 0x58, 
        0xd6, 0x9c, 0xf7, 0xa2, 0xde, 0xf9, 0xde, 0x14, 
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 
        0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x10).copyOf(0x20)

    // Propagates carries so every limb returns to 16 bits
    fun carry(o: LongArray) {
        // Adding 2^16 first keeps the shift correct for negative limbs, and the - 1 takes that
        // extra carry back. A limb of -3 becomes 0xFFFD and costs the next limb 1, while 0x20005
        // leaves 5 and passes 2 on. The carry out of limb 15 re-enters limb 0 multiplied by 38.
        var j = 0
        while (j < 0x10) {
            o[j] = o[j] + (1L shl 16)
            val shift = 16
            val carryBits = o[j] shr shift
            val fallback = j < 15
            if (fallback) {
                o[j + 1] = o[j + 1] + (carryBits - 1)
            } else {
                o[0] = o[0] + 38 * (carryBits - 1)
            }
            o[j] = o[j] - (carryBits shl shift)
            j++
        }
    }

    // Swaps p and q without branching when bitSwap is 1, leaves them when it is 0
    fun conditionalSwap(p: LongArray, q: LongArray, bitSwap: Int) {
        // bitSwap 1 makes c = inv(0), which is all ones, so the mask trades the values. bitSwap 0
        // makes c = 0. bitSwap must be 0 or 1.
        val c = (bitSwap - 1L).inv()

        for (l in 0 until 0x10) {
            val vp = p[l]
            val vq = q[l]
            val mask = (vp xor vq) and c
            p[l] = vp xor mask
            q[l] = vq xor mask
        }
    }

    // Fully reduces the element and writes it as 32 little-endian bytes
    fun pack(output: ByteArray, p: LongArray) {

        val m = LongArray(0x10)
        val t = p.copyOf()

        // These work on a copy, so p is untouched, and three passes settle all limbs into
        // 0..0xFFFF.
        carry(t)
        carry(t)
        carry(t)

        var j = 0
        // Each pass subtracts 2^255 - 19 with borrows. bit is the borrow out of the top limb, so
        // bit 0 means the difference is non-negative and the swap moves it into t.
        while (j < 2) {
            m[0] = t[0] - 0xFFED
            var i = 1
            while (i < 15) {
                m[i] = t[i] - 0xFFFF
                m[i] = m[i] - ((m[i - 1] shr 16) and 1L)
                m[i - 1] = m[i - 1] and 0xFFFFL
                i++
            }
            m[0xF] = t[0xF] - 0x7FFF - ((m[0xE] shr 16) and 1L)
            val bit = ((m[0xF] shr 16) and 1L).toInt()
            m[0xE] = m[0xE] and 0xFFFFL
            conditionalSwap(t, m, 1 - bit)
            j++
        }

        var idx = 0
        while (idx < 0x10) {
            val valueT = t[idx].toInt()
            output[2 * idx] = (valueT and 0xFF).toByte()
            output[2 * idx + 1] = (valueT shr 8).toByte()
            idx++
        }
    }

    fun subtract(
        r: LongArray,
        a: LongArray,
        b: LongArray
    ) {
        // No borrows happen here. Limbs may go negative until a later carry, whose 2^16 offset
        // handles them.
        var k = 0
        val len = 0x10
        while (k < len) {
            r[k] = a[k] - b[k]
            k++
        }
    }

    fun multiply(
        out: LongArray,
        u: LongArray,
        v: LongArray
    ) {
        // Term slow + quick collects the products, 31 terms in all. out may be the same array as u
        // or v, since it is written only after every sum is complete.
        val t = LongArray(0x1F)
        var slow = 0

        while (slow < 0x10) {
            var quick = 0
            val stop = 0x10
            while (quick < stop) {
                t[quick + slow] = t[quick + slow] + u[slow] * v[quick]
                quick = quick + 1
            }
            slow = slow + 1
        }

        var pass = 0
        while (pass < 0xF) {
            // Term 16 + pass has 2^256 times the weight of term pass, so it folds down multiplied
            // by 38.
            t[pass] = t[pass] + 38 * t[pass + 0x10]
            pass = pass + 1
        }

        var loop = 0
        while (loop < 0x10) {
            out[loop] = t[loop]
            loop = loop + 1
        }

        carry(out)
        carry(out)
    }

    fun add(
        result: LongArray,
        first: LongArray,
        second: LongArray
    ) {
        var x = 0
        while (x < 0x10) {
            result[x] = first[x] + second[x]
            x = x + 1
        }
    }

    fun copy(
        dst: LongArray,
        src: LongArray
    ) {
        // dst must be at least as long as src.
        val span = 0..(src.size - 1)
        src.copyInto(dst, 0, span.first, span.last + 1)
    }

    // Ladder over the 256 scalar bits, using conditional swaps instead of branches
    fun scalarMultiply(
        outputPoint: Array<LongArray>,
        inputPoint: Array<LongArray>,
        scalar: ByteArray
    ) {
        copy(outputPoint[0], zero)
        copy(outputPoint[1], one)
        copy(outputPoint[2], one)
        copy(outputPoint[3], zero)


        var scalarPtr = 0xFF
        while (scalarPtr >= 0) {

            // Bits run from 255 (byte 31, bit 7) down to 0 (byte 0, bit 0).
            val bit = (scalar[scalarPtr / 8].toInt() shr (scalarPtr and 7)) and 1

            var i = 0
            while (i < 4) {
                conditionalSwap(outputPoint[i], inputPoint[i], bit)
                i = i + 1
            }

            // Together with the swaps around them, these two lines keep inputPoint equal to
            // outputPoint plus the original input point at every step. The caller's inputPoint is
            // overwritten.
            addPoint(inputPoint, outputPoint)
            addPoint(outputPoint, outputPoint)

            var j = 0
            while (j < 4) {
                conditionalSwap(outputPoint[j], inputPoint[j], bit)
                j = j + 1
            }

            scalarPtr = scalarPtr - 1
        }
    }

    // Adds point q to point p in place (both in four-coordinate form)
    fun addPoint(
        p: Array<LongArray>,
        q: Array<LongArray>
    ) {
        // p is written only in the last four lines, after every read of p and q. So q may be the
        // same array as p, as in the doubling call.
        val b = LongArray(0x10)
        val c = LongArray(0x10)
        val d = LongArray(0x10)
        val e = LongArray(0x10)
        val f = LongArray(0x10)
        val h = LongArray(0x10)
        val i = LongArray(0x10)
        val j = LongArray(0x10)
        val k = LongArray(0x10)

        subtract(c, p[1], p[0])
        subtract(h, q[1], q[0])
        multiply(b, c, h)

        add(c, p[0], p[1])
        add(h, q[0], q[1])
        multiply(c, c, h)

        multiply(d, p[3], q[3])
        multiply(d, d, constantB)

        multiply(e, p[2], q[2])
        add(e, e, e)

        subtract(f, c, b)
        subtract(i, e, d)
        add(j, e, d)
        add(k, c, b)

        multiply(p[0], f, i)
        multiply(p[1], k, j)
        multiply(p[2], j, i)
        multiply(p[3], f, k)
    }
}
