/*
 * Type 6; in the tests a back press removes it from its activity.
 */
package fragments

class NavigableFragment : BackPressFragment(6)
