package components;

import androidx.lifecycle.d1_2;

public interface ComponentCreator {
    Object createComponent(d1_2 container);
}
