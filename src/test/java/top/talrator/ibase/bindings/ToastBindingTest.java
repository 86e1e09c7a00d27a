/*
 * Inflates the fastkotlindev_toast layout with no parent and builds ToastBinding on it directly,
 * passing null as the first argument. The first test checks that the binding holds the root and
 * the message view and clears the root's tag. The second checks that a message set on the binding
 * reaches that view once pending bindings run.
 */
package top.talrator.ibase.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.talrator.ibase.R;

@RunWith(RobolectricTestRunner.class)
public class ToastBindingTest {

    @Test
    public void toastLayoutInflatesWithItsBinding() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fastkotlindev_toast, null, false);

        ToastBinding binding = new ToastBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.message), binding.messageView);
        // the binding takes the root's layout tag off once it has read it
        assertNull(root.getTag());
    }

    @Test
    public void toastShowsItsMessage() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fastkotlindev_toast, null, false);
        ToastBinding binding = new ToastBinding(null, root);

        binding.setMessage("已加入购物车");
        // A data binding setter schedules its view update, so the pending bindings are run at once
        // before the text is read.
        binding.executePendingBindings();

        assertEquals("已加入购物车", ((TextView) root.findViewById(R.id.message)).getText().toString());
    }
}
