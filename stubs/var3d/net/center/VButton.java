// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class VButton extends Button {
    public VButton(Drawable up) {
        super(up);
    }
}
