/*
 * Gives access to a host's shared NavigationManager.
 */
package com.app.gtbs.shopping.basefragment

interface HasNavigationManager {
    fun provideNavigationManager(): NavigationManager
}
