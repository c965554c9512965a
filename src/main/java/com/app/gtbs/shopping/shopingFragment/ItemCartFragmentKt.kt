@file:JvmName("ItemCartFragmentKt")

package com.app.gtbs.shopping.shopingFragment

/**
 * Argument keys declared at file level; nothing shown reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
