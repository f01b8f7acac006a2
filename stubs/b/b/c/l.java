package b.b.c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.m.b.c0;

/**
 * Stub: AppCompatActivity under its obfuscated name. w() its delegate (y setSupportActionBar),
 * x() its action bar (m setDisplayHomeAsUpEnabled), s() its FragmentManager.
 */
public class l extends AppCompatActivity {

    public class Delegate {
        public void y(Toolbar toolbar) {
            getDelegate().setSupportActionBar(toolbar);
        }
    }

    public class Bar {
        public void m(boolean showHomeAsUp) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public Delegate w() {
        return new Delegate();
    }

    public Bar x() {
        return new Bar();
    }

    public c0 s() {
        return new c0(getSupportFragmentManager());
    }
}
