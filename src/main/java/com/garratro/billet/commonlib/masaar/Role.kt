package com.garratro.billet.commonlib.masaar

import com.garratro.billet.commonlib.R

/**
 * The staff roles of the role choice (the buttons of RoleSelectionBinding); the code is what the
 * settings keep.
 */
enum class Role(private val code: Int, private val nameRes: Int) {
    ALL(0, R.string.role_all),
    DRIVER(1, R.string.role_driver),
    CHECKER(2, R.string.role_checker),
    MAINTENANCE(3, R.string.role_maintenance);

    fun code(): Int = code

    fun nameRes(): Int = nameRes
}
