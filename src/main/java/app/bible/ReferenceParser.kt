/*
 * Turns free-text scripture references such as "1 John 3:16", "Sal 23" or "约3:16" into a Ref of
 * book number, chapter and optional verse. parseReference splits the input with a regex,
 * findBookNumber normalizes the book part and looks it up, and the book list supplies the chapter
 * count used for validation. Book numbers run 1 to 66 in the order of the alias tables. An
 * immutable built-in alias map and a replaceable custom map, filled by addCustomNames, are shared
 * by every call.
 */
package app.bible

import app.bible.model.BookInfo

object ReferenceParser {

    private val bookIndex: Map<String, Int> = buildMap {
        // Local helper that maps every listed alias to one book number; a later put of the same
        // key replaces the earlier value, so the explicit puts below win over anything inserted
        // before them.
        fun put(num: Int, vararg names: String) { names.forEach { put(it, num) } }

        put(1, "gen", "ge", "gn")
        put(2, "ex", "exo", "exod")
        put(3, "lev", "lv")
        put(4, "num", "nm", "nu")
        put(5, "deut", "dt", "de")
        put(6, "josh", "jos")
        put(7, "judg", "jdg", "jg")
        put(8, "ru", "rth")
        put(9, "1sam", "1sa", "1sm")
        put(10, "2sam", "2sa", "2sm")
        put(11, "1kgs", "1ki", "1kg", "1kings")
        put(12, "2kgs", "2ki", "2kg", "2kings")
        put(13, "1chr", "1ch", "1chron")
        put(14, "2chr", "2ch", "2chron")
        put(15, "ezr")
        put(16, "neh", "ne")
        put(17, "est", "esth")
        put(18, "jb")
        put(19, "ps", "psa", "psalm", "pss", "psm")
        put(20, "pr", "prov", "prv", "pro")
        put(21, "ecc", "eccl", "ec", "qoh")
        put(22, "song", "sos", "sng", "ss", "songofsongs", "canticles")
        put(23, "isa", "is")
        put(24, "jer", "je")
        put(25, "lam", "la")
        put(26, "ezek", "eze", "ezk")
        put(27, "dan", "dn", "da")
        put(28, "hos", "ho")
        put(29, "jl", "joel")
        put(30, "am", "amo")
        put(31, "ob", "obad", "oba")
        put(32, "jon", "jnh")
        put(33, "mic", "mc")
        put(34, "nah", "na")
        put(35, "hab", "hb")
        put(36, "zeph", "zep", "zp")
        put(37, "hag", "hg")
        put(38, "zech", "zec", "zc")
        put(39, "mal", "ml")
        put(40, "mt", "matt", "mat")
        put(41, "mk", "mrk", "mar", "mr")
        put(42, "lk", "luk", "lu")
        put(43, "jn", "jhn", "joh")
        put(44, "ac", "act")
        put(45, "rom", "rm", "ro")
        put(46, "1cor", "1co")
        put(47, "2cor", "2co")
        put(48, "gal", "ga")
        put(49, "eph", "ephes")
        put(50, "phil", "php", "pp")
        put(51, "col", "co")
        put(52, "1thess", "1th", "1thes")
        put(53, "2thess", "2th", "2thes")
        put(54, "1tim", "1ti", "1tm")
        put(55, "2tim", "2ti", "2tm")
        put(56, "tit", "ti")
        put(57, "phlm", "phm", "philem", "phile")
        put(58, "heb", "he")
        put(59, "jas", "jam", "jm")
        put(60, "1pet", "1pe", "1pt", "1p")
        put(61, "2pet", "2pe", "2pt", "2p")
        put(62, "1jn", "1jo", "1jhn")
        put(63, "2jn", "2jo", "2jhn")
        put(64, "3jn", "3jo", "3jhn")
        put(65, "jud", "jude", "jd")
        put(66, "rev", "re", "rv", "revelation", "revelations", "apocalypse")

        // 西班牙文书名：原形和去掉重音符后的形式都映射（不覆盖已有别名）
        listOf(
            "génesis","éxodo","levítico","números","deuteronomio","josué","jueces","rut",
            "1samuel","2samuel","1reyes","2reyes","1crónicas","2crónicas","esdras","nehemías",
            "ester","job","salmos","proverbios","eclesiastés","cantares","isaías","jeremías",
            "lamentaciones","ezequiel","daniel","oseas","joel","amós","abdías","jonás","miqueas",
            "nahum","habacuc","sofonías","hageo","zacarías","malaquías","mateo","marcos","lucas",
            "juan","hechos","romanos","1corintios","2corintios","gálatas","efesios","filipenses",
            "colosenses","1tesalonicenses","2tesalonicenses","1timoteo","2timoteo","tito","filemón",
            "hebreos","santiago","1pedro","2pedro","1juan","2juan","3juan","judas","apocalipsis"
        ).forEachIndexed { idx, n ->
            val clean = n.replace("á","a").replace("é","e").replace("í","i")
                .replace("ó","o").replace("ú","u")
            // The list position gives the book number, so "génesis" and its stripped form
            // "genesis" both map to 1; for names without accents, such as "nahum", clean equals n
            // and the second check does nothing.
            if (get(n) == null) put(n, idx + 1)
            if (get(clean) == null) put(clean, idx + 1)
        }
        // 西文变体补充
        put("salmo", 19); put("sal", 19)
        // These plain puts overwrite existing keys, unlike the guarded loop above.
        put("cantar", 22); put("cantardeloscantares", 22)
        put("sanmateo", 40); put("mateo", 40)
        put("sanlucas", 42)
        put("hch", 44)
        put("ap", 66); put("apoc", 66)

        // The four lists share one order, so index 34 in each abbreviation list ("哈") gives book
        // 35.
        val zh = listOf(
            // 简体全名, 繁体全名, 简体缩写, 繁体缩写
            listOf("创世记","出埃及记","利未记","民数记","申命记",
                "约书亚记","士师记","路得记","撒母耳记上","撒母耳记下",
                "列王纪上","列王纪下","历代志上","历代志下",
                "以斯拉记","尼希米记","以斯帖记","约伯记","诗篇",
                "箴言","传道书","雅歌","以赛亚书","耶利米书","耶利米哀歌",
                "以西结书","但以理书","何西阿书","约珥书","阿摩司书",
                "俄巴底亚书","约拿书","弥迦书","那鸿书","哈巴谷书",
                "西番雅书","哈该书","撒迦利亚书","玛拉基书",
                "马太福音","马可福音","路加福音","约翰福音",
                "使徒行传","罗马书","哥林多前书","哥林多后书",
                "加拉太书","以弗所书","腓立比书","歌罗西书",
                "帖撒罗尼迦前书","帖撒罗尼迦后书","提摩太前书",
                "提摩太后书","提多书","腓利门书","希伯来书","雅各书",
                "彼得前书","彼得后书","约翰一书","约翰二书","约翰三书",
                "犹大书","启示录"),
            listOf("創世記","出埃及記","利未記","民數記","申命記",
                "約書亞記","士師記","路得記","撒母耳記上","撒母耳記下",
                "列王紀上","列王紀下","歷代志上","歷代志下",
                "以斯拉記","尼希米記","以斯帖記","約伯記","詩篇",
                "箴言","傳道書","雅歌","以賽亞書","耶利米書","耶利米哀歌",
                "以西結書","但以理書","何西阿書","約珥書","阿摩司書",
                "俄巴底亞書","約拿書","彌迦書","那鴻書","哈巴谷書",
                "西番雅書","哈該書","撒迦利亞書","瑪拉基書",
                "馬太福音","馬可福音","路加福音","約翰福音",
                "使徒行傳","羅馬書","哥林多前書","哥林多後書",
                "加拉太書","以弗所書","腓立比書","歌羅西書",
                "帖撒羅尼迦前書","帖撒羅尼迦後書","提摩太前書",
                "提摩太後書","提多書","腓利門書","希伯來書","雅各書",
                "彼得前書","彼得後書","約翰一書","約翰二書","約翰三書",
                "猶大書","啟示錄"),
            listOf("创","出","利","民","申","书","士","得","撒上","撒下","王上","王下","代上","代下","拉","尼","斯","伯","诗","箴","传","歌","赛","耶","哀","结","但","何","珥","摩","俄","拿","弥","鸿","哈","番","该","亚","玛","太","可","路","约","徒","罗","林前","林后","加","弗","腓","西","帖前","帖后","提前","提后","多","门","来","雅","彼前","彼后","约一","约二","约三","犹","启"),
            listOf("創","出","利","民","申","書","士","得","撒上","撒下","王上","王下","代上","代下","拉","尼","斯","伯","詩","箴","傳","歌","賽","耶","哀","結","但","何","珥","摩","俄","拿","彌","鴻","哈","番","該","亞","瑪","太","可","路","約","徒","羅","林前","林後","加","弗","腓","西","帖前","帖後","提前","提後","多","門","來","雅","彼前","彼後","約壹","約貳","約參","猶","啟"),
        )
        // 每个列表按各自的顺序编号（不覆盖已有别名）
        zh.forEach { names ->
            names.forEachIndexed { idx, n ->
                if (get(n) == null) put(n, idx + 1)
            }
        }
        // 约翰书信的其他写法
        put("约壹", 62); put("約一", 62)
        // Plain puts, so these forms map to 62, 63 and 64 even if an earlier list had already
        // claimed the key.
        put("约贰", 63); put("約二", 63)
        put("约叁", 64); put("約三", 64)
        // 诗篇别名
        put("诗篇", 19); put("詩篇", 19); put("诗", 19); put("詩", 19)
    }

    // User-supplied book names, looked up after the built-in aliases
    @Volatile
    private var customBookNames: Map<String, Int> = emptyMap()

    /**
     * Group 1 is the book, with an optional leading 1 to 3 and at least one letter; group 2 is the
     * chapter; group 3 is the verse after ':', '.' or a fullwidth colon. For example, "1 John
     * 3:16" gives "1 John", "3" and "16", while in "Gen 1" group 3 is empty.
     */
    private val referencePattern = Regex("""^\s*([1-3]?\s*\p{L}[\p{L} .]*?)\s*(\d+)(?:\s*[:.：]\s*(\d+))?\s*$""")

    /**
     * Lookup order is built-in aliases, then custom aliases, then an exact match on a book name,
     * then the first book in list order whose name starts with the key; null if all fail or the
     * key is empty.
     */
    fun findBookNumber(name: String, books: List<BookInfo>): Int? {
        // 罗马数字前缀转为阿拉伯数字，如 "I Samuel"
        var k = name.lowercase()
        // "iii " must be replaced before "ii " and "i ", or "iii kings" would become "i2kings";
        // "II Kings" ends up as "2kings", which maps to 12.
        k = k.replace("iii ", "3")
        k = k.replace("ii ", "2")
        k = k.replace("i ", "1")
        k = k.replace("[\\s.]".toRegex(), "")
        if (k.isEmpty()) return null
        // 1. 内置别名 + 自定义别名表
        bookIndex[k]?.let { return it }
        customBookNames[k]?.let { return it }

        // 2. 书卷名精确匹配
        val customMatch = books.find {
            // Only spaces are removed from book names here, while the key also lost dots.
            it.name.lowercase().replace(" ", "") == k
        }?.id
        if (customMatch != null) return customMatch

        // 3. 书卷名前缀匹配，取第一个
        return books.filter {
            it.name.lowercase().replace(" ", "").startsWith(k)
        }.firstOrNull()?.id
    }

    /** Add custom book name aliases; names not already covered by the built-in table are kept */
    fun addCustomNames(names: List<String>) {
        // Only a full list of 66 names is accepted, position i naming book i+1; any other size is
        // ignored silently.
        if (names.size != 66) return
        val existing = bookIndex
        // Keys get the same lowercase, whitespace and dot stripping as findBookNumber, but without
        // the Roman numeral step.
        val added = names.mapIndexed { i, n -> n.lowercase().replace("[\\s.]".toRegex(), "") to i + 1 }
            .filter { (key, _) -> !existing.containsKey(key) }
        // The whole map is replaced rather than mutated, so readers of the volatile field see
        // either the old map or the new one. A custom key that is repeated takes the later value.
        customBookNames = customBookNames + added
    }

    fun parseReference(input: String, books: List<BookInfo>): Ref? {
        val m = referencePattern.find(input)
        if (m == null) return null
        // Group 1 keeps its inner spaces and dots, which findBookNumber strips.
        val bookName = m.groupValues.get(1)

        val bookNum = findBookNumber(bookName, books)
        if (bookNum == null) return null
        // The book is looked up by its id; a book missing from the list yields no reference.
        val book = books.find { it.id == bookNum } ?: return null
        // A chapter too large for Int gives null from toIntOrNull and so is rejected.
        val chapter = m.groupValues.get(2).toIntOrNull()
        if (chapter == null || chapter < 1 || chapter > book.chapters) return null
        // An absent verse group is empty and gives null; a verse number is not checked against any
        // range.
        val verse = m.groupValues.get(3).toIntOrNull()

        // For example, "Ps 23" with a matching book 19 in the list gives Ref(19, 23, null).
        return Ref(bookNum, chapter, verse)
    }
}
