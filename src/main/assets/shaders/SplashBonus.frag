#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// bounds of the drawn region inside its texture
uniform float u_u1;
uniform float u_u2;
uniform float u_v1;
uniform float u_v2;
uniform float u_dt;

// position inside the region, 0..1 on both axes
vec2 local()
{
    return vec2((v_texCoords.x - u_u1) / max(u_u2 - u_u1, 0.0001), (v_texCoords.y - u_v1) / max(u_v2 - u_v1, 0.0001));
}

void main()
{
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    float r = distance(local(), vec2(0.5));
    float ring = 1.0 - smoothstep(0.0, 0.07, abs(r - 0.7 * u_dt));
    c.rgb += 0.8 * ring * c.a;
    gl_FragColor = c;
}
