/*
 * Drives the two article screens against the test server: template A's banner images, two product
 * lists and colours, and template B's paragraph list with its buy buttons. Each test starts an
 * article by id and waits for its content. It then either clicks a product and follows the started
 * intent into the shop detail screen, or has the server withdraw a product to check the refusal.
 * The helpers read what a view was asked to show rather than drawn pixels.
 */
package com.elnenia.rigar.flowerdating.shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.AppTestBase;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;
import com.elnenia.rigar.flowerdating.ui.TemplateAActivity;
import com.elnenia.rigar.flowerdating.ui.TemplateBActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h800dp")
public class ArticleTest extends AppTestBase {

    /** The image a drawee was pointed at (the image host can't be had, so none is shown). */
    private static boolean showsImage(View view, String path) {
        // Matches on the controller's string form, so it holds only when that form carries the
        // whole requested address: the base URL, then the path, then the size suffix.
        return String.valueOf(((SimpleDraweeView) view).getController())
                .contains(AppConstants.imageBaseUrl + path + "@!PRODUCT_COMMON_M");
    }

    private static int background(View view) {
        // Throws ClassCastException, and so fails the test, if the background is anything but a
        // plain colour drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void templateAShowsPartsAndOpensAShop() {
        TemplateAActivity article = Robolectric.buildActivity(TemplateAActivity.class,
                new Intent(app, TemplateAActivity.class).putExtra("article_id", 1L)).setup().get();
        RecyclerView partA = article.findViewById(R.id.content_banner_detail_parta_rv);
        RecyclerView partB = article.findViewById(R.id.content_banner_detail_partb_rv);
        // Only part B is awaited; part A's two rows are then asserted without a wait of their own.
        waitFor(() -> partB.getChildCount() == 2);
        assertEquals(2, partA.getChildCount());
        assertTrue(showsImage(article.findViewById(R.id.content_banner_detail_theme), "article/1/theme.jpg"));
        assertTrue(showsImage(article.findViewById(R.id.content_banner_detail_partab_divider), "article/1/ab.png"));
        assertTrue(showsImage(article.findViewById(R.id.content_banner_detail_foot), "article/1/foot.jpg"));
        assertTrue(showsImage(partA.getChildAt(1), "article/1/c2.jpg"));
        assertEquals(0xFFFFF0F0, background(article.findViewById(R.id.content_banner_detail_parta_title)));
        assertEquals(0xFFF0FFF0, background(partB));

        // the first tile of part B is the second product of shop 1000000000001
        partB.getChildAt(0).performClick();
        // The current-page counter reading 2 shows that the shop opened on the product behind the
        // tile rather than on its first product.
        StoreDetailActivity shop = startNext(StoreDetailActivity.class);
        waitFor(() -> ((TextView) shop.findViewById(R.id.content_store_detail_current)).getText().toString().equals("2"));
        View list = shop.findViewById(R.id.content_store_detail_commend_rv);
        assertTrue(texts(list).contains("商品：向日葵花束"));
        // this product has no evaluations: the end of the list loads nothing more
        ShopDetailTest.swipe(list, 0.5f, 0.9f, 0.5f, 0.1f);
        waitForToast("已加载全部");
        // With nothing more to load, the list footer's loading text must be gone, not left
        // showing.
        assertTrue(texts(list), !texts(list).contains("正在加载..."));
    }

    private TemplateBActivity openTemplateB() {
        // MainActivity has set Fresco up before any article opens
        Fresco.initialize(app);
        TemplateBActivity article = Robolectric.buildActivity(TemplateBActivity.class,
                new Intent(app, TemplateBActivity.class).putExtra("article_id", 2L)).setup().get();
        // This title text shows the list has been filled from the server, so callers can read rows
        // at once.
        waitFor(() -> texts(article.findViewById(R.id.content_template_b_rv)).contains("母亲节花礼"));
        return article;
    }

    @Test
    public void templateBShowsParagraphsAndBuys() {
        TemplateBActivity article = openTemplateB();
        RecyclerView list = article.findViewById(R.id.content_template_b_rv);
        String all = texts(list);
        assertTrue(all, all.contains("康乃馨：温柔的感谢") && all.contains("¥139.0") && all.contains("原价：169.0"));
        assertEquals(0xFFFFF8E7, background(list));
        // Index 1, not 0, is the first row that carries a buy button.
        View first = list.getChildAt(1);
        first.findViewById(R.id.item_template_b_buy).performClick();
        // The click meets the server before anything starts (see the refusal test), so the intent
        // appears later; peek leaves it for startNext to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        StoreDetailActivity shop = startNext(StoreDetailActivity.class);
        waitFor(() -> ((TextView) shop.findViewById(R.id.content_store_detail_total)).getText().toString().equals("/3"));
        assertTrue(texts(shop.findViewById(R.id.content_store_detail_commend_rv)).contains("森林花房"));
    }

    @Test
    public void templateBBuyRefusedByTheServer() {
        TemplateBActivity article = openTemplateB();
        // The product is withdrawn after the article has loaded, so the page still offers it and
        // only the buy click meets the refusal.
        server.withdrawProduct(10000000000030001L);
        RecyclerView list = article.findViewById(R.id.content_template_b_rv);
        list.getChildAt(1).findViewById(R.id.item_template_b_buy).performClick();
        waitForToast("该商品已下架");
        // No started intent proves the refusal kept the shop screen from opening.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }
}
