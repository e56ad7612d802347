/*
 * Type 9; handleBack removes it with an async commit that adds no back-stack entry.
 */
package fragments

class ExitFragment : BackPressFragment(9) {
    // While finishing, a back press closes this fragment instead of the task.
    var finishing = false

    fun handleBack() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
