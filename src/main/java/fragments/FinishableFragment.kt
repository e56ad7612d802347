/*
 * Type 2; in the tests a back press over it finishes the activity.
 */
package fragments

class FinishableFragment : BackPressFragment(2)
