package toast

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows a short toast from a fragment. */
fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
