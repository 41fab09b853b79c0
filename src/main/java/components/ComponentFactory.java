package components;

import androidx.lifecycle.d1_2;

public interface ComponentFactory {
    Object create(d1_2 container);
}
