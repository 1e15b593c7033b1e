// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class VLabel extends Label {
    Color shadow;

    public VLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shadow != null) {
            Color color = getColor().cpy();
            // Plain libGDX labels draw no shadow; this one draws one 2 units down-right.
            moveBy(2, -2);
            setColor(shadow.r, shadow.g, shadow.b, color.a);
            super.draw(batch, parentAlpha);
            moveBy(-2, 2);
            setColor(color);
        }
        super.draw(batch, parentAlpha);
    }
}
