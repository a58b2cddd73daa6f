package app.ad

/** 以字符串为键的广告实例表。 */
val registry: MutableMap<String, Ad2> = linkedMapOf()
