/*
 * Type 7; in the tests a back press over it finishes the activity.
 */
package fragments

class StartFragment : BackPressFragment(7)
