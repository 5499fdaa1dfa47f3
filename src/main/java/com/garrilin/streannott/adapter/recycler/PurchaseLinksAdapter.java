/*
 * Lists purchase links as tappable labels using view binding, and a tap passes the link's URL to
 * the listener. Entries with an empty URL are hidden. Otherwise the label shows the link's name,
 * or the URL itself when the name is empty.
 */
package com.garrilin.streannott.adapter.recycler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.databinding.ItemPurchaseLinkBinding;
import com.garrilin.streannott.interfaces.PurchaseLinksListener;
import com.garrilin.streannott.model.content.PurchaseLink;

import java.util.List;

public class PurchaseLinksAdapter extends RecyclerView.Adapter<PurchaseLinksAdapter.ViewHolder> {
    private List<PurchaseLink> purchaseLinks;
    private PurchaseLinksListener listener;
    private ItemPurchaseLinkBinding binding;

    public PurchaseLinksAdapter(List<PurchaseLink> purchaseLinks, PurchaseLinksListener listener) {
        this.purchaseLinks = purchaseLinks;
        this.listener = listener;
    }

    @Override
    public PurchaseLinksAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemPurchaseLinkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each holder keeps the binding it was built with. Binding reads holder.binding rather
        // than the adapter's field, which is replaced on every inflation.
        return new PurchaseLinksAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PurchaseLinksAdapter.ViewHolder holder, int position) {
        PurchaseLink item = purchaseLinks.get(position);
        if (!TextUtils.isEmpty(item.getUrl())) {
            // Visibility is restored here because a recycled holder may have been hidden for an
            // entry with no URL.
            holder.binding.itemProductName.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getName())) {
                holder.binding.itemProductName.setText(item.getName());
            } else {
                holder.binding.itemProductName.setText(item.getUrl());
            }
            // Setting the listener on each bind replaces the one from the holder's previous item,
            // so a tap always reports the URL currently shown.
            holder.binding.itemProductName.setOnClickListener(v -> {
                listener.onClick(item.getUrl());
            });
        } else {
            holder.binding.itemProductName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return purchaseLinks.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPurchaseLinkBinding binding;

        public ViewHolder(ItemPurchaseLinkBinding itemPurchaseLinkBinding) {
            // The binding's root view becomes the item view that RecyclerView measures and
            // recycles.
            super(itemPurchaseLinkBinding.getRoot());
            binding = itemPurchaseLinkBinding;
        }
    }
}
