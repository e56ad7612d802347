/*
 * Back-press type 5; in the tests a back press removes it.
 */
package fragments

class BackStackFragment : BackPressFragment(5)
