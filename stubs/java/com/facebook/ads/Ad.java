// Stand-in for Facebook Audience Network's Ad (README, stubs/).
package com.facebook.ads;

public interface Ad {
    void destroy();
}
