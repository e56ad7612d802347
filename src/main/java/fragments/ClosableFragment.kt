/*
 * Type 4; in the tests a back press over it finishes the activity.
 */
package fragments

class ClosableFragment : BackPressFragment(4)
